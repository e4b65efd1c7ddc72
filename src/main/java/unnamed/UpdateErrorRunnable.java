/*
 * Runs on the UI thread after a failed check. It dismisses the progress dialog, logs the exception
 * text under the UpdateCheck tag, and shows the generic error with no status.
 */
package unnamed;

import cn.ralrotra.client3784638.OptionListActivity;
import cn.ralrotra.client3784638.R;

/**
 * Tells the user the update check could not reach the server.
 */
final class UpdateErrorRunnable implements Runnable {
	private UpdateCheckRunnable holder;
	private Exception error;

	UpdateErrorRunnable(UpdateCheckRunnable holder, Exception error) {
		this.holder = holder;
		this.error = error;
	}

	@Override
	public final void run() {
		OptionListActivity activity = holder.holder.parent.activity;
		OptionListActivity.getProgressDialog(activity).dismiss();
		// String.valueOf gives "null" for a null exception, so logging never throws here.
		ApiClient.log("UpdateCheck", String.valueOf(error));
		ActionLauncher.showError(activity, activity.getString(R.string.abnormal_exception), null);
	}
}
