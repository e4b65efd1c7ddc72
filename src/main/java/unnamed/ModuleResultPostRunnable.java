package unnamed;

import cn.ralrotra.client3784638.view.ModulePageView;

/**
 * Runs on the UI thread to offer the failed result's actions on the module page.
 */
final class ModuleResultPostRunnable
  implements Runnable
{
  private ModuleLoadRunnable loadRunnable;
  private ListResult result;

  ModuleResultPostRunnable(ModuleLoadRunnable paramModuleLoadRunnable, ListResult paramListResult)
  {
    this.loadRunnable = paramModuleLoadRunnable;
    this.result = paramListResult;
  }

  @Override
  public final void run()
  {
    this.loadRunnable.moduleView.showActions(ModulePageView.getActivity(this.loadRunnable.moduleView), this.result);
  }
}
