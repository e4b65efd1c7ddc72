package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3784638.view.ModulePageView;

/**
 * Error dialog after a failed module load: one button retries the load, the other closes the
 * activity.
 */
final class ModuleErrorDialogRunnable
  implements Runnable
{
  final ModuleLoadRunnable loadRunnable;
  private Exception error;

  ModuleErrorDialogRunnable(ModuleLoadRunnable paramModuleLoadRunnable, Exception paramException)
  {
    this.loadRunnable = paramModuleLoadRunnable;
    this.error = paramException;
  }

  @Override
  public final void run()
  {
    // The message is the exception's own text, which may be null.
    new AlertDialog.Builder(ModulePageView.getActivity(this.loadRunnable.moduleView)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new ModuleErrorRetryListener(this)).setNegativeButton(2131165275, new ModuleErrorExitListener(this)).show();
  }
}
