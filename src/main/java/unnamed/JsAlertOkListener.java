/*
 * Dialog button listener whose click runs nothing, so only the dialog's own handling takes place.
 */
package unnamed;

import android.content.DialogInterface;

final class JsAlertOkListener implements DialogInterface.OnClickListener {
	JsAlertOkListener(HtmlFileChooserChromeClient client) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
