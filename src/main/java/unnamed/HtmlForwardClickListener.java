/*
 * Forward button for the web page screen; goForward has no effect when the WebView has no forward
 * history.
 */
package unnamed;

import android.view.View;

final class HtmlForwardClickListener implements View.OnClickListener {
	final HtmlModeInit initializer;

	HtmlForwardClickListener(HtmlModeInit initializer) {
		this.initializer = initializer;
	}

	public final void onClick(View v) {
		initializer.task.activity.webView.goForward();
	}
}
