/*
 * Inflates the change-username layout into this view and gives the name and password fields to a
 * ChangeUsernameClickListener on the submit button. It then sets the activity's title bar, and
 * keeps the activity in a package-visible field.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.ralrotra.client3784638.ChangeUsernameActivity;
import cn.ralrotra.client3784638.R;

public final class ChangeUsernameView extends RelativeLayout
{
  final ChangeUsernameActivity activity;

  public ChangeUsernameView(ChangeUsernameActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
    inflate(context, R.layout.change_username, this);
    EditText usernameField = (EditText)findViewById(R.id.change_username_name);
    EditText passwordField = (EditText)findViewById(R.id.change_username_password);
    findViewById(R.id.change_username_submit).setOnClickListener(new ChangeUsernameClickListener(this, activity, usernameField, passwordField));
    activity.setTitleBar(getResources().getString(R.string.change_username), null);
  }
}
