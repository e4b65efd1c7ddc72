/*
 * Exit button of the module load error dialog. It finishes the activity that hosts the module
 * page, reached through the error runnable's load runnable.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.view.ModulePageView;

final class ModuleErrorExitListener
  implements DialogInterface.OnClickListener
{
  private ModuleErrorDialogRunnable errorRunnable;

  ModuleErrorExitListener(ModuleErrorDialogRunnable errorRunnable)
  {
    this.errorRunnable = errorRunnable;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    ModulePageView.getActivity(this.errorRunnable.loadRunnable.moduleView).finish();
  }
}
