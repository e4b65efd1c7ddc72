/*
 * Retry button of the person detail load error dialog. It starts the page's load runnable on a new
 * thread and shows the progress dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.view.PersonDetailPageView;

final class PersonDetailErrorRetryListener
  implements DialogInterface.OnClickListener
{
  private PersonDetailErrorDialogRunnable errorRunnable;

  PersonDetailErrorRetryListener(PersonDetailErrorDialogRunnable errorRunnable)
  {
    this.errorRunnable = errorRunnable;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // The thread starts before the dialog is shown, the reverse of the module retry order.
    new Thread(PersonDetailPageView.getLoadRunnable(this.errorRunnable.loadRunnable.detailView)).start();
    PersonDetailPageView.getProgressDialog(this.errorRunnable.loadRunnable.detailView).show();
  }
}
