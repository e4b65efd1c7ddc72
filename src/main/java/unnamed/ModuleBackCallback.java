/*
 * Back handler that redraws the title bar of the module page it was built for.
 */
package unnamed;

import cn.ralrotra.client3784638.view.ModulePageView;

public final class ModuleBackCallback
  implements BackListener
{
  private ModulePageView moduleView;

  public ModuleBackCallback(ModulePageView moduleView)
  {
    this.moduleView = moduleView;
  }

  @Override
  public final void onBack()
  {
    ModulePageView.refreshTitleBar(this.moduleView);
  }
}
