/*
 * Dialog button handler that only dismisses the dialog it is attached to; the DownloadListener
 * argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

public final class DownloadCancelListener implements DialogInterface.OnClickListener {
	public DownloadCancelListener(DownloadListener owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
