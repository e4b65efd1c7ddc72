/*
 * Shows the message from a failed person detail load in a dialog. Its retry button restarts
 * loading and its close button finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.PersonDetailPageView;

final class PersonDetailErrorDialogRunnable
  implements Runnable
{
  final PersonDetailLoadRunnable loadRunnable;
  private Exception error;

  PersonDetailErrorDialogRunnable(PersonDetailLoadRunnable loadRunnable, Exception error)
  {
    this.loadRunnable = loadRunnable;
    this.error = error;
  }

  @Override
  public final void run()
  {
    // Any exception while building or showing the dialog is only printed, and no dialog appears.
    try
    {
      new AlertDialog.Builder(PersonDetailPageView.getActivity(this.loadRunnable.detailView)).setIcon(R.drawable.common_logo_image).setTitle(R.string.common_hint).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new PersonDetailErrorRetryListener(this)).setNegativeButton(R.string.close, new PersonDetailErrorExitListener(this)).show();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
