package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client3784638.OptionListActivity;

final class LogoutSuccessRunnable implements Runnable {
	
	private LogoutRunnable holder;
	
	LogoutSuccessRunnable(LogoutRunnable holder) {
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		// Clears the login, in memory and saved, before reporting the result.
		UrlConfig.loginString = "";
		holder.holder.holder.parent.activity.getSharedPreferences("login", 0).edit().putString("loginstr", "").commit();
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
