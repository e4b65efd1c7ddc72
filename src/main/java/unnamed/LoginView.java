package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.LoginActivity;

public final class LoginView extends RelativeLayout
{
  final LoginActivity activity;

  public LoginView(LoginActivity paramLoginActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramLoginActivity;
    inflate(paramContext, 2130903105, this);
    EditText localEditText1 = (EditText)findViewById(2131361929);
    EditText localEditText2 = (EditText)findViewById(2131362063);
    TextView localTextView = (TextView)findViewById(2131362064);
    localTextView.setOnClickListener(new LoginClickListener(this, paramLoginActivity, localEditText1, localEditText2));
    paramLoginActivity.setTitleBar(getResources().getString(2131165356), null);
  }
}
