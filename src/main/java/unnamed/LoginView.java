package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.ralrotra.client3784638.LoginActivity;
import cn.ralrotra.client3784638.R;

public final class LoginView extends RelativeLayout
{
  final LoginActivity activity;

  public LoginView(LoginActivity paramLoginActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramLoginActivity;
    inflate(paramContext, R.layout.login, this);
    EditText localEditText1 = (EditText)findViewById(R.id.login_username);
    EditText localEditText2 = (EditText)findViewById(R.id.login_password);
    findViewById(R.id.login_submit).setOnClickListener(new LoginClickListener(this, paramLoginActivity, localEditText1, localEditText2));
    paramLoginActivity.setTitleBar(getResources().getString(R.string.login_title), null);
  }
}
