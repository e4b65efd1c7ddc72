/*
 * On submit, trims the username and password and, only if both are non-empty, starts a
 * LoginRequest on a new thread. Empty input does nothing and shows no message.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3784638.LoginActivity;

final class LoginClickListener
  implements View.OnClickListener
{
  private EditText passwordField;
  private EditText usernameField;
  final LoginView owner;

  LoginClickListener(LoginView view, LoginActivity activity, EditText usernameField, EditText passwordField)
  {
    this.owner = view;
    this.usernameField = usernameField;
    this.passwordField = passwordField;
  }

  public final void onClick(View view)
  {
    // Because of the trim, input made only of spaces counts as empty.
    String username = this.usernameField.getText().toString().trim();
    String password = this.passwordField.getText().toString().trim();
    if ((username != null) && (password != null) && (!username.equals("")) && (!password.equals("")))
      new Thread(new LoginRequest(this, username, password)).start();
  }
}
