/*
 * Confirm handler for the exit dialog on the stop-button path. It sets the HTML activity's result
 * to OK, asks MyApplication to exit all activities, then ends the process with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3784638.MyApplication;

final class ConfirmExitFromMenuListener
  implements DialogInterface.OnClickListener
{
  private HtmlStopClickListener listener;

  ConfirmExitFromMenuListener(HtmlStopClickListener listener)
  {
    this.listener = listener;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.listener.initializer.task.activity.setResult(Activity.RESULT_OK);
    MyApplication.instance.exitAll();
    System.exit(0);
  }
}
