package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3784638.LoginActivity;

final class LoginClickListener
  implements View.OnClickListener
{
  private EditText password;
  private EditText username;
  final LoginView owner;

  LoginClickListener(LoginView paramLoginView, LoginActivity paramLoginActivity, EditText paramEditText1, EditText paramEditText2)
  {
    this.owner = paramLoginView;
    this.username = paramEditText1;
    this.password = paramEditText2;
  }

  public final void onClick(View paramView)
  {
    String str1 = this.username.getText().toString().trim();
    String str2 = this.password.getText().toString().trim();
    if ((str1 != null) && (str2 != null) && (!str1.equals("")) && (!str2.equals("")))
      new Thread(new LoginRequest(this, str1, str2)).start();
  }
}
