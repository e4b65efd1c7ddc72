package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.BaseActivity;

public final class EmptyDialogClickListener
  implements DialogInterface.OnClickListener
{
  public EmptyDialogClickListener(BaseActivity paramBaseActivity)
  {
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
