/*
 * Confirm handler for the logout dialog: it shows the options screen's progress dialog, then runs
 * the logout request on a new background thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.OptionListActivity;

final class LogoutClickListener implements DialogInterface.OnClickListener {
	
	final LogoutButtonListener holder;
	
	LogoutClickListener(LogoutButtonListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		OptionListActivity.getProgressDialog(holder.parent.activity).show();
		new Thread(new LogoutRunnable(this)).start();
	}

}
