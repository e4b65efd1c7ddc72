/*
 * Closes the dialog on a click; the ShakeErrorDialog passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

final class ShakeErrorCancelListener implements DialogInterface.OnClickListener {
	ShakeErrorCancelListener(ShakeErrorDialog owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
