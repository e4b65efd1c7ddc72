/*
 * Inflates the change-password layout into this view, finds the old and new password fields, and
 * wires the submit button to a ChangePasswordClickListener that reads them. It also sets the title
 * bar; the activity field is what ChangePasswordRequest later uses for the URL, the handler and
 * finish.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.ralrotra.client3784638.ChangePasswordActivity;
import cn.ralrotra.client3784638.R;

public final class ChangePasswordView extends RelativeLayout
{
  final ChangePasswordActivity activity;

  public ChangePasswordView(ChangePasswordActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
    inflate(context, R.layout.change_password, this);
    EditText oldPasswordField = (EditText)findViewById(R.id.change_password_old);
    EditText newPasswordField = (EditText)findViewById(R.id.change_password_new);
    findViewById(R.id.change_password_submit).setOnClickListener(new ChangePasswordClickListener(this, activity, oldPasswordField, newPasswordField));
    activity.setTitleBar(getResources().getString(R.string.change_password), null);
  }
}
