/*
 * Main-thread follow-up to a successful logout. It wipes the login string both in memory and in
 * the login preferences, sets a result carrying the fromUserInfo flag, shows a toast and closes
 * the screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client3784638.OptionListActivity;
import cn.ralrotra.client3784638.R;

final class LogoutSuccessRunnable implements Runnable {
	
	private LogoutRunnable request;
	
	LogoutSuccessRunnable(LogoutRunnable request) {
		this.request = request;
	}
	
	@Override
	public final void run() {
		// Clears the login, in memory and saved, before reporting the result.
		UrlConfig.loginString = "";
		request.listener.holder.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "").commit();
		Intent intent = new Intent();  
		intent.putExtra("isFromUserInfo", request.listener.holder.parent.activity.fromUserInfo);    
		// The result goes back to the activity that started this screen, with the isFromUserInfo
		// flag attached to the intent.
		request.listener.holder.parent.activity.setResult(10099, intent);  
		Toast.makeText(request.listener.holder.parent.activity, request.listener.holder.parent.activity.getResources().getString(
				R.string.logout_success), Toast.LENGTH_SHORT).show();
		request.listener.holder.parent.activity.finish();
		OptionListActivity.getProgressDialog(request.listener.holder.parent.activity).dismiss();
	}

}
