/*
 * Dismisses the dialog on a click; the ShopJsChromeClient passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

final class ShopAlertCloseListener implements DialogInterface.OnClickListener {
	ShopAlertCloseListener(ShopJsChromeClient owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
