/*
 * Finishes the activity that hosts the grid view whose load failed, as the close button of the
 * load-error dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.view.CListGridView;

final class ErrorExitListener implements DialogInterface.OnClickListener {

	private GridErrorDialog dialog;

	ErrorExitListener(GridErrorDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialogInterface,
			int which) {
		CListGridView.activity(this.dialog.task.view).finish();
	}
}
