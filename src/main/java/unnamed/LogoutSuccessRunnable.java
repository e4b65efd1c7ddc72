package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client3784638.MyApplication;
import cn.ralrotra.client3784638.OptionListActivity;

final class LogoutSuccessRunnable implements Runnable {
	
	private LogoutRunnable holder;
	
	LogoutSuccessRunnable(LogoutRunnable holder) {
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		// Clears the logged-in flag before reporting the result.
		MyApplication.loggedIn = false;
		Intent intent = new Intent();  
		intent.putExtra("isFromUserInfo", holder.holder.holder.parent.activity.fromUserInfo);    
		// The caller gets result code 10099 with isFromUserInfo copied from the activity.
		holder.holder.holder.parent.activity.setResult(10099, intent);  
		Toast.makeText(holder.holder.holder.parent.activity, holder.holder.holder.parent.activity.getResources().getString(
				2131165298), Toast.LENGTH_SHORT).show();
		holder.holder.holder.parent.activity.finish();
		// finish() only schedules teardown, so the dialog can still be dismissed afterwards.
		OptionListActivity.getProgressDialog(holder.holder.holder.parent.activity).dismiss();
	}

}
