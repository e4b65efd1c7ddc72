/*
 * Acts as the retry button of the load-error dialog: it shows the grid view's progress dialog
 * again and reruns the view's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.view.CListGridView;

final class ErrorRetryListener implements DialogInterface.OnClickListener {

	private GridErrorDialog dialog;

	ErrorRetryListener(GridErrorDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialogInterface,
			int which) {
		CListGridView.progressDialog(this.dialog.task.view).show();
		new Thread(CListGridView.loadTask(this.dialog.task.view)).start();
	}
}
