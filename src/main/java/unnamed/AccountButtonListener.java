/*
 * On tap, builds a message, either the not-logged-in text or the current-account label with the
 * user name saved in the "login" preferences. It shows that message in a dialog whose manage
 * button runs ManageAccountClickListener and whose cancel button just closes.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.ralrotra.client3784638.R;

/**
 * The account button of the options screen: names the saved account and offers to manage it.
 */
final class AccountButtonListener implements View.OnClickListener {
	final SettingsHolder parent;

	AccountButtonListener(SettingsHolder parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		// The message is keyed on UrlConfig.loginString being empty; a missing saved user name
		// shows as nothing after the label.
		String message = UrlConfig.loginString.equals("") ? parent.activity.getString(R.string.not_logged_in)
				: parent.activity.getString(R.string.current_account)
						+ parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
		new AlertDialog.Builder(parent.activity).setTitle(R.string.manage_account).setMessage(message)
				.setPositiveButton(R.string.manage_account, new ManageAccountClickListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
