/*
 * Retry handler that calls ModulePageView.reload for its page, the same as ModuleReloadCallback.
 */
package unnamed;

import cn.ralrotra.client3784638.view.ModulePageView;

public final class ModuleRetryCallback
  implements RetryListener
{
  private ModulePageView moduleView;

  public ModuleRetryCallback(ModulePageView moduleView)
  {
    this.moduleView = moduleView;
  }

  @Override
  public final void onRetry()
  {
    ModulePageView.reload(this.moduleView);
  }
}
