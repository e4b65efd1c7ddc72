/*
 * Routes a click to the activity's selectItem with the index fixed at construction, so each
 * listener instance serves one item position.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.BaseActivity;

public final class ActivityIndexClickListener
  implements View.OnClickListener
{
  private BaseActivity activity;
  private int index;

  public ActivityIndexClickListener(BaseActivity activity, int index)
  {
    this.activity = activity;
    this.index = index;
  }

  public final void onClick(View view)
  {
    this.activity.selectItem(this.index, true);
  }
}
