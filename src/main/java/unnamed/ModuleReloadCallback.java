/*
 * Retry handler that reloads the module page it was built for through ModulePageView.reload.
 */
package unnamed;

import cn.ralrotra.client3784638.view.ModulePageView;

public final class ModuleReloadCallback
  implements RetryListener
{
  private ModulePageView moduleView;

  public ModuleReloadCallback(ModulePageView moduleView)
  {
    this.moduleView = moduleView;
  }

  @Override
  public final void onRetry()
  {
    ModulePageView.reload(this.moduleView);
  }
}
