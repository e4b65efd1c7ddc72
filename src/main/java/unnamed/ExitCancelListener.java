/*
 * Dialog button handler whose click adds nothing to the dialog's own button handling.
 */
package unnamed;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
	ExitCancelListener(HtmlTouchListener parent) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
