/*
 * On click, starts ChangeUsernameRequest on a new thread. That request reads the two fields and
 * the owner view held here to build and send the change. Every click starts a request of its own.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3784638.ChangeUsernameActivity;

final class ChangeUsernameClickListener
	implements View.OnClickListener
{
	/**
	 * Read on the worker thread when the request runs, not when the click happens.
	 */
	final EditText usernameField;
	final EditText passwordField;
	final ChangeUsernameView owner;

	ChangeUsernameClickListener(ChangeUsernameView view, ChangeUsernameActivity activity, EditText usernameField, EditText passwordField)
	{
		this.owner = view;
		this.usernameField = usernameField;
		this.passwordField = passwordField;
	}

	public final void onClick(View view)
	{
		new Thread(new ChangeUsernameRequest(this)).start();
	}
}
