package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3784638.OptionListActivity;
import cn.ralrotra.client3784638.R;

final class LogoutFailureRunnable implements Runnable {
	
	private LogoutRunnable holder;
	
	LogoutFailureRunnable(LogoutRunnable holder) {
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		// Shows the failure message; the activity stays open and the logged-in flag is untouched.
		Toast.makeText(holder.holder.holder.parent.activity, holder.holder.holder.parent.activity.getResources().getString(
				R.string.logout_failed), Toast.LENGTH_SHORT).show();
		OptionListActivity.getProgressDialog(holder.holder.holder.parent.activity).dismiss();
	}

}
