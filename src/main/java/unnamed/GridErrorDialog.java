/*
 * Builds and shows, when posted to the grid view's handler after a load throws, an alert carrying
 * the exception's message, with retry and close buttons.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.CListGridView;

final class GridErrorDialog implements Runnable {
	/**
	 * Read by both button listeners to reach the grid view and its activity.
	 */
	final GridLoadTask task;
	private Exception error;

	GridErrorDialog(GridLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(CListGridView
					.activity(this.task.view));
			builder.setIcon(R.drawable.common_logo_image)
					.setTitle(R.string.common_hint)
					.setMessage(this.error.getMessage())
					.setPositiveButton(R.string.retry,
							new ErrorRetryListener(this))
					.setNegativeButton(R.string.close, new ErrorExitListener(this))
					.show();
			// A failure while building or showing the alert is swallowed, so no dialog appears.
			return;
		} catch (Exception ex) {
		}
	}
}
