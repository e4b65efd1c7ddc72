package unnamed;

import cn.ralrotra.client3784638.view.CShakeView;

public class CShakeController
{
  public final CShakeView shakeView;

  public CShakeController(CShakeView paramCShakeView)
  {
    this.shakeView = paramCShakeView;
  }

  public void triggerShake()
  {
    CShakeView.getShakeListener(this.shakeView).start();
  }
}
