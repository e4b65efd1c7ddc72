/*
 * Submit handler for the change-password form. It keeps both password fields and the owning view,
 * and on click runs a ChangePasswordRequest on a new thread so the network call stays off the UI
 * thread.
 */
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

  ChangePasswordClickListener(ChangePasswordView view, ChangePasswordActivity activity, EditText oldPasswordField, EditText newPasswordField)
  {
    this.owner = view;
    this.oldPasswordField = oldPasswordField;
    this.newPasswordField = newPasswordField;
  }

  public final void onClick(View view)
  {
    new Thread(new ChangePasswordRequest(this)).start();
  }
}
