/*
 * Runs on the page's error handler after a module load throws. It shows the exception message with
 * a retry button and an exit button.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.ModulePageView;

final class ModuleErrorDialogRunnable
  implements Runnable
{
  /**
   * Package-visible so both button listeners can reach the page view through it.
   */
  final ModuleLoadRunnable loadRunnable;
  private Exception error;

  ModuleErrorDialogRunnable(ModuleLoadRunnable loadRunnable, Exception error)
  {
    this.loadRunnable = loadRunnable;
    this.error = error;
  }

  @Override
  public final void run()
  {
    new AlertDialog.Builder(ModulePageView.getActivity(this.loadRunnable.moduleView)).setIcon(R.drawable.common_logo_image).setTitle(R.string.common_hint).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new ModuleErrorRetryListener(this)).setNegativeButton(R.string.module_exit, new ModuleErrorExitListener(this)).show();
  }
}
