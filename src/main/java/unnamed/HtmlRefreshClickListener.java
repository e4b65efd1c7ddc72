/*
 * Refresh button for the web page screen; each click reloads the current page in the WebView.
 */
package unnamed;

import android.view.View;

final class HtmlRefreshClickListener implements View.OnClickListener {
	final HtmlModeInit initializer;

	HtmlRefreshClickListener(HtmlModeInit initializer) {
		this.initializer = initializer;
	}

	public final void onClick(View v) {
		initializer.task.activity.webView.reload();
	}
}
