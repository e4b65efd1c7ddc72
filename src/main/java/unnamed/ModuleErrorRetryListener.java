/*
 * Retry button of the module load error dialog. It reshows the progress dialog and reruns the
 * page's load runnable on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.view.ModulePageView;

final class ModuleErrorRetryListener
  implements DialogInterface.OnClickListener
{
  private ModuleErrorDialogRunnable errorRunnable;

  ModuleErrorRetryListener(ModuleErrorDialogRunnable errorRunnable)
  {
    this.errorRunnable = errorRunnable;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Shown first, so the dialog is up before the load thread can dismiss it.
    ModulePageView.getProgressDialog(this.errorRunnable.loadRunnable.moduleView).show();
    new Thread(ModulePageView.getLoadRunnable(this.errorRunnable.loadRunnable.moduleView)).start();
  }
}
