package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.ChangePasswordActivity;

public final class ChangePasswordView extends RelativeLayout
{
  final ChangePasswordActivity activity;

  public ChangePasswordView(ChangePasswordActivity paramChangePasswordActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramChangePasswordActivity;
    inflate(paramContext, 2130903063, this);
    EditText localEditText1 = (EditText)findViewById(2131361880);
    EditText localEditText2 = (EditText)findViewById(2131361881);
    TextView localTextView = (TextView)findViewById(2131361882);
    localTextView.setOnClickListener(new ChangePasswordClickListener(this, paramChangePasswordActivity, localEditText1, localEditText2));
    paramChangePasswordActivity.setTitleBar(getResources().getString(2131165350), null);
  }
}
