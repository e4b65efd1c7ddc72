/*
 * Holds a CShakeView, and listenForShake starts the shake listener that CShakeView hands out for
 * that view.
 */
package unnamed;

import cn.ralrotra.client3784638.view.CShakeView;

public class CShakeController
{
  public final CShakeView shakeView;

  public CShakeController(CShakeView shakeView)
  {
    this.shakeView = shakeView;
  }

  public void listenForShake()
  {
    CShakeView.getShakeListener(this.shakeView).start();
  }
}
