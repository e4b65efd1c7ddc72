package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3784638.MyApplication;

final class ConfirmExitListener
  implements DialogInterface.OnClickListener
{
  private HtmlBackClickListener listener;

  ConfirmExitListener(HtmlBackClickListener paramHtmlBackClickListener)
  {
    this.listener = paramHtmlBackClickListener;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.listener.initializer.task.activity.setResult(Activity.RESULT_OK);
    MyApplication.instance.exitAll();
    System.exit(0);
  }
}
