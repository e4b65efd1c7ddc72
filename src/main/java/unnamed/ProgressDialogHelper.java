/*
 * Builds a small dialog whose content is a spinner followed by the loading text, laid out in one
 * row.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ralrotra.client3784638.R;

/**
 * The "loading" dialog shown while a task waits for the server.
 */
public final class ProgressDialogHelper extends Dialog {
	/**
	 * The constructor is private, so instances come only from create.
	 */
	private ProgressDialogHelper(Context context) {
		super(context);
	}

	public static ProgressDialogHelper create(Context context) {
		ProgressDialogHelper dialog = new ProgressDialogHelper(context);
		LinearLayout layout = new LinearLayout(context);
		// setPadding takes pixels, so the margin is 30 pixels on every screen density.
		layout.setPadding(30, 30, 30, 30);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(R.string.loading);
		layout.addView(text);
		dialog.setContentView(layout);
		// Because the dialog is not cancelable, back does not close it, and whoever shows it must
		// dismiss it.
		dialog.setCancelable(false);
		return dialog;
	}
}
