/*
 * Dialog button listener that only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class PayCheckCancelListener implements DialogInterface.OnClickListener {
	PayCheckCancelListener(PayAsyncTask task) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
