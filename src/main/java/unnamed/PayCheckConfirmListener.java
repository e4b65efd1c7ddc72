/*
 * Closes the install prompt, then tries to install the payment plugin for the task's activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Installs the UnionPay plugin when the user agrees; tells the user when it can't be installed.
 */
final class PayCheckConfirmListener implements DialogInterface.OnClickListener {
	private final PayAsyncTask task;

	PayCheckConfirmListener(PayAsyncTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// A false result from installPlugin means the install could not start, and a short toast
		// tells the user so.
		if (!PayResultChecker.installPlugin(task.activity))
			Toast.makeText(task.activity, R.string.pay_start_error, Toast.LENGTH_SHORT).show();
	}
}
