package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3784638.view.PersonDetailPageView;

/**
 * Error dialog after a failed person detail load: retry, or close the activity.
 */
final class PersonDetailErrorDialogRunnable
  implements Runnable
{
  final PersonDetailLoadRunnable loadRunnable;
  private Exception error;

  PersonDetailErrorDialogRunnable(PersonDetailLoadRunnable paramPersonDetailLoadRunnable, Exception paramException)
  {
    this.loadRunnable = paramPersonDetailLoadRunnable;
    this.error = paramException;
  }

  @Override
  public final void run()
  {
    // A failure while showing the dialog is only printed and goes no further.
    try
    {
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(PersonDetailPageView.getActivity(this.loadRunnable.detailView)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new PersonDetailErrorRetryListener(this)).setNegativeButton(2131165225, new PersonDetailErrorExitListener(this));
      localBuilder.show();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
