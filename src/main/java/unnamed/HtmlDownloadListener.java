/*
 * Handles downloads started by a page by sending the URL to another app with an ACTION_VIEW
 * intent; the agent, disposition, type and length are ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download the page starts to the app that opens its address.
 */
final class HtmlDownloadListener implements DownloadListener {
	private HtmlModeInit initializer;

	HtmlDownloadListener(HtmlModeInit initializer) {
		this.initializer = initializer;
	}

	public final void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		initializer.task.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
