/*
 * Main-thread follow-up when logout fails or throws: it shows a short logout-failed toast, then
 * closes the progress dialog that was opened when the user confirmed.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3784638.OptionListActivity;
import cn.ralrotra.client3784638.R;

final class LogoutFailureRunnable implements Runnable {
	
	private LogoutRunnable request;
	
	LogoutFailureRunnable(LogoutRunnable request) {
		this.request = request;
	}
	
	@Override
	public final void run() {
		Toast.makeText(request.listener.holder.parent.activity, request.listener.holder.parent.activity.getResources().getString(
				R.string.logout_failed), Toast.LENGTH_SHORT).show();
		OptionListActivity.getProgressDialog(request.listener.holder.parent.activity).dismiss();
	}

}
