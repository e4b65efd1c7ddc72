/*
 * Posted to the UI thread with the update message and the download address. It closes the
 * activity's progress dialog, then shows the update dialog with itself as the positive button's
 * listener. The activity is reached through UpdateCheckRunnable, UpdateButtonListener and
 * SettingsHolder. Cancel has a null listener, so it only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3784638.OptionListActivity;
import cn.ralrotra.client3784638.R;

/**
 * Shows the new version; its update button opens the download address.
 */
final class UpdateAvailableRunnable implements Runnable, DialogInterface.OnClickListener {
	private UpdateCheckRunnable holder;
	private String message;
	private String updateUrl;

	UpdateAvailableRunnable(UpdateCheckRunnable holder, String message, String updateUrl) {
		this.holder = holder;
		this.message = message;
		this.updateUrl = updateUrl;
	}

	@Override
	public final void run() {
		OptionListActivity activity = holder.holder.parent.activity;
		OptionListActivity.getProgressDialog(activity).dismiss();
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.update_found)
				.setMessage(message).setPositiveButton(R.string.update_now, this)
				.setNegativeButton(R.string.cancel, null).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// ACTION_VIEW on the parsed address lets the system choose an app to open it.
		holder.holder.parent.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
	}
}
