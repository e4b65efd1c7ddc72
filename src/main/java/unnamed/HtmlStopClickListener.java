/*
 * Stop button for the web page screen. It always shows the exit dialog, confirmed through
 * ConfirmExitFromMenuListener, and its cancel button only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3784638.R;

/**
 * Asks whether to exit.
 */
final class HtmlStopClickListener implements View.OnClickListener {
	final HtmlModeInit initializer;

	HtmlStopClickListener(HtmlModeInit initializer) {
		this.initializer = initializer;
	}

	public final void onClick(View v) {
		new AlertDialog.Builder(initializer.task.activity).setIcon(R.drawable.common_logo_image).setTitle(R.string.alert)
				.setMessage(R.string.exit_confirm)
				.setPositiveButton(R.string.ok, new ConfirmExitFromMenuListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
