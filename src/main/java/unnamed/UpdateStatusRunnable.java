/*
 * Dismisses the options screen's progress dialog, which it reaches through holder.holder.parent.
 * It then passes the update reply's status message and the status itself to
 * ActionLauncher.showError on the same activity.
 */
package unnamed;

import cn.ralrotra.client3784638.OptionListActivity;

/**
 * Shows the server's message when it offers no update.
 */
final class UpdateStatusRunnable implements Runnable {
	private UpdateCheckRunnable holder;
	private OptionUpdateResult result;

	UpdateStatusRunnable(UpdateCheckRunnable holder, OptionUpdateResult result) {
		this.holder = holder;
		this.result = result;
	}

	@Override
	public final void run() {
		OptionListActivity activity = holder.holder.parent.activity;
		OptionListActivity.getProgressDialog(activity).dismiss();
		ActionLauncher.showError(activity, result.status.message, result.status);
	}
}
