package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.view.ModulePageView;

/**
 * Exit button of the module error dialog. It finishes the whole activity, not only the page.
 */
final class ModuleErrorExitListener
  implements DialogInterface.OnClickListener
{
  private ModuleErrorDialogRunnable errorRunnable;

  ModuleErrorExitListener(ModuleErrorDialogRunnable paramModuleErrorDialogRunnable)
  {
    this.errorRunnable = paramModuleErrorDialogRunnable;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    ModulePageView.getActivity(this.errorRunnable.loadRunnable.moduleView).finish();
  }
}
