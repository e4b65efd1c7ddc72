/*
 * WebView client that acts when a page finishes loading.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page's images and title once the page has finished.
 */
final class HtmlWebViewClient extends WebViewClient {
	private HtmlModeInit initializer;

	HtmlWebViewClient(HtmlModeInit initializer) {
		this.initializer = initializer;
	}

	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Lets network images load once the page is done, and then stores the WebView's title in
		// the activity's pageTitle.
		view.getSettings().setBlockNetworkImage(false);
		initializer.task.activity.pageTitle = view.getTitle();
	}
}
