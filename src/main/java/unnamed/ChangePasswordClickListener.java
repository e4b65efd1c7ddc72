package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3784638.ChangePasswordActivity;

final class ChangePasswordClickListener
  implements View.OnClickListener
{
  final EditText newPasswordField;
  final EditText oldPasswordField;
  final ChangePasswordView owner;

  ChangePasswordClickListener(ChangePasswordView paramChangePasswordView, ChangePasswordActivity paramChangePasswordActivity, EditText paramEditText1, EditText paramEditText2)
  {
    this.owner = paramChangePasswordView;
    this.oldPasswordField = paramEditText1;
    this.newPasswordField = paramEditText2;
  }

  public final void onClick(View paramView)
  {
    new Thread(new ChangePasswordRequest(this)).start();
  }
}
