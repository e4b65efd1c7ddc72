/*
 * Background update check that queries the server's update page and posts one of three main-thread
 * runnables. On success the runnable gets a prepared version message and the update URL; when the
 * server reports failure it gets the reply; on any exception it gets the exception.
 */
package unnamed;

import cn.ralrotra.client3784638.OptionListActivity;

final class UpdateCheckRunnable implements Runnable {
	
	final UpdateButtonListener holder;
	
	UpdateCheckRunnable(UpdateButtonListener holder) {
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		try {
			OptionListActivity activity = holder.parent.activity;
			OptionUpdateResult result = new OptionUpdateResult(HttpClient.request(
					activity, UrlConfig.getServerUrl(activity, "") + "/utility/Update." + UrlConfig.pageExtension + "?"
					+ UrlConfig.getCommonParams(activity), 0, true, true));
			if (result.status.success) {
				// The message has three lines (current version, latest version and notes), each
				// label followed by a full-width colon.
				String message = holder.parent.activity.getString(R.string.current_version) + "\uff1a"
						+ holder.parent.activity.getString(R.string.app_version) + "\n"
						+ holder.parent.activity.getString(R.string.latest_version) + "\uff1a"
						+ result.version + "\n"
						+ holder.parent.activity.getString(R.string.update_notes) + "\uff1a"
						+ result.notes;
				holder.parent.activity.handler.post(new UpdateAvailableRunnable(this, message, result.updateUrl));
			} else {
				holder.parent.activity.handler.post(new UpdateStatusRunnable(this, result));
			}
		} catch (Exception e) {
			holder.parent.activity.handler.post(new UpdateErrorRunnable(this, e));
		}
	}

}
