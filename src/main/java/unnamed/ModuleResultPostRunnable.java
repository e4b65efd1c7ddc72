/*
 * Posted by ModuleLoadRunnable when a load returns an unsuccessful result. On the handler's
 * thread, it has the page view show that result's actions.
 */
package unnamed;

import cn.ralrotra.client3784638.view.ModulePageView;

final class ModuleResultPostRunnable
  implements Runnable
{
  private ModuleLoadRunnable loadRunnable;
  private ListResult result;

  ModuleResultPostRunnable(ModuleLoadRunnable loadRunnable, ListResult result)
  {
    this.loadRunnable = loadRunnable;
    this.result = result;
  }

  @Override
  public final void run()
  {
    this.loadRunnable.moduleView.showActions(ModulePageView.getActivity(this.loadRunnable.moduleView), this.result);
  }
}
