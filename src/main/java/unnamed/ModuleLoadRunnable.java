/*
 * Loads a module's data off the main thread and routes the outcome. A loading flag on the page
 * skips overlapping runs. A failed result is posted to the result handler so its actions are
 * shown, and success hands off to showContent. An exception clears the flag, dismisses the
 * progress dialog and posts an error dialog.
 */
package unnamed;

import cn.ralrotra.client3784638.view.ModulePageView;

public final class ModuleLoadRunnable
  implements Runnable
{
  final ModulePageView moduleView;

  public ModuleLoadRunnable(ModulePageView moduleView)
  {
    this.moduleView = moduleView;
  }

  @Override
  public final void run()
  {
    try
    {
      // A run that starts while another is loading returns at once and leaves the progress dialog
      // alone.
      if (!ModulePageView.isLoading(this.moduleView))
      {
        ModulePageView.setLoading(this.moduleView, true);
        ModulePageView.setModuleData(this.moduleView, ApiClient.loadModule(ModulePageView.getActivity(this.moduleView), ModulePageView.getModuleId(this.moduleView), ModulePageView.getModuleParams(this.moduleView)));
        if (!ModulePageView.getModuleData(this.moduleView).result.success)
        {
          ListResult listResult = ModulePageView.getModuleData(this.moduleView).result;
          ModulePageView.setLoading(this.moduleView, false);
          ModulePageView.getResultHandler(this.moduleView).post(new ModuleResultPostRunnable(this, listResult));
        }
        else
        {
          // Unlike the failure paths, this branch leaves the loading flag set.
          ModulePageView.showContent(this.moduleView);
          ModulePageView.getProgressDialog(this.moduleView).dismiss();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      ModulePageView.setLoading(this.moduleView, false);
      ModulePageView.getProgressDialog(this.moduleView).dismiss();
      ModulePageView.getErrorHandler(this.moduleView).post(new ModuleErrorDialogRunnable(this, e));
    }
  }
}
