package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3784638.BaseActivity;

public final class ScreenTouchListener
  implements View.OnTouchListener
{
  private BaseActivity activity;

  public ScreenTouchListener(BaseActivity paramBaseActivity)
  {
    this.activity = paramBaseActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    this.activity.onScreenTouched();
    return false;
  }
}
