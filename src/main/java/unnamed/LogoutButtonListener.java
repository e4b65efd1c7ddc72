/*
 * Logout button handler that asks first: a tap shows an alert, and only the alert's OK button runs
 * LogoutClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3784638.R;

/**
 * The logout button of the options screen: asks before logging out.
 */
final class LogoutButtonListener implements View.OnClickListener {
	final SettingsHolder parent;

	LogoutButtonListener(SettingsHolder parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		// The OK listener receives this listener so it can reach parent; Cancel has no listener
		// and only closes the dialog.
		new AlertDialog.Builder(parent.activity).setTitle(R.string.alert).setMessage(R.string.logout_confirm)
				.setPositiveButton(R.string.ok, new LogoutClickListener(this)).setNegativeButton(R.string.cancel, null)
				.show();
	}
}
