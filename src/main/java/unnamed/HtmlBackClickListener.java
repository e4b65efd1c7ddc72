/*
 * Back button for the web page screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3784638.R;

/**
 * Goes back in the page history; on the first page asks whether to exit.
 */
final class HtmlBackClickListener implements View.OnClickListener {
	final HtmlModeInit initializer;

	HtmlBackClickListener(HtmlModeInit initializer) {
		this.initializer = initializer;
	}

	public final void onClick(View v) {
		// Uses the WebView's own history; when there is none, the exit dialog's cancel button has
		// no listener, so it only closes the dialog.
		if (initializer.task.activity.webView.canGoBack()) {
			initializer.task.activity.webView.goBack();
		} else {
			new AlertDialog.Builder(initializer.task.activity).setIcon(R.drawable.common_logo_image).setTitle(R.string.alert)
					.setMessage(R.string.exit_confirm)
					.setPositiveButton(R.string.ok, new ConfirmExitListener(this))
					.setNegativeButton(R.string.cancel, null).show();
		}
	}
}
