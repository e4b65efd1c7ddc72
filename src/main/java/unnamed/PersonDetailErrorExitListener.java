package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.view.PersonDetailPageView;

/**
 * Exit button of the person detail error dialog. It finishes the whole activity.
 */
final class PersonDetailErrorExitListener
  implements DialogInterface.OnClickListener
{
  private PersonDetailErrorDialogRunnable errorRunnable;

  PersonDetailErrorExitListener(PersonDetailErrorDialogRunnable paramPersonDetailErrorDialogRunnable)
  {
    this.errorRunnable = paramPersonDetailErrorDialogRunnable;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    PersonDetailPageView.getActivity(this.errorRunnable.loadRunnable.detailView).finish();
  }
}
