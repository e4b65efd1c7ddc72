/*
 * Tells the activity about every touch on the view it is set on. It returns false, so the touch is
 * not consumed and the view still handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3784638.BaseActivity;

public final class ScreenTouchListener
  implements View.OnTouchListener
{
  private BaseActivity activity;

  public ScreenTouchListener(BaseActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    this.activity.onScreenTouched();
    return false;
  }
}
