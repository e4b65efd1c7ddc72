/*
 * Close button of the person detail load error dialog. It finishes the activity that hosts the
 * detail page, reached through the error runnable's load runnable.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.view.PersonDetailPageView;

final class PersonDetailErrorExitListener
  implements DialogInterface.OnClickListener
{
  private PersonDetailErrorDialogRunnable errorRunnable;

  PersonDetailErrorExitListener(PersonDetailErrorDialogRunnable errorRunnable)
  {
    this.errorRunnable = errorRunnable;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    PersonDetailPageView.getActivity(this.errorRunnable.loadRunnable.detailView).finish();
  }
}
