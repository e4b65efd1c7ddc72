/*
 * Inflates the login layout into this view, passes the username and password fields to a
 * LoginClickListener on the submit button, and sets the login title. LoginRequest later uses the
 * stored activity for the URL, preferences and finish.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.ralrotra.client3784638.LoginActivity;
import cn.ralrotra.client3784638.R;

public final class LoginView extends RelativeLayout
{
  final LoginActivity activity;

  public LoginView(LoginActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
    inflate(context, R.layout.login, this);
    EditText usernameField = (EditText)findViewById(R.id.login_username);
    EditText passwordField = (EditText)findViewById(R.id.login_password);
    findViewById(R.id.login_submit).setOnClickListener(new LoginClickListener(this, activity, usernameField, passwordField));
    activity.setTitleBar(getResources().getString(R.string.login_title), null);
  }
}
