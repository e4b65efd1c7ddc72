/*
 * Dialog button handler that opens the stored URL with an ACTION_VIEW intent so another app
 * fetches it. It starts the intent from MyApplication.currentContext, not from the dialog's
 * context.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.ralrotra.client3784638.MyApplication;

/**
 * Confirmed download: the URL is handed to another app to fetch.
 */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private String url;

	public DownloadConfirmListener(DownloadListener owner, String url) {
		this.url = url;
	}

	public final void onClick(DialogInterface dialog, int which) {
		MyApplication.currentContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
