/*
 * Registers itself with the application, shows the options layout and reads isFromUserInfo, which
 * is false when the extra is absent. The settings logic sits in a SettingsHolder that is built
 * with this activity and not kept in a field. The progress dialog made here is reachable through
 * the static getProgressDialog.
 */
package cn.ralrotra.client3784638;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;

import unnamed.ProgressDialogHelper;
import unnamed.SettingsHolder;

/**
 * The options screen: local settings and the update check. Opened from the personal center with
 * isFromUserInfo set, it hands that flag back with its result.
 */
public class OptionListActivity extends Activity {
	/**
	 * Created while the activity is constructed, so it posts to that thread's looper. It is public
	 * so outside code can post to it.
	 */
	public Handler handler = new Handler();
	public boolean fromUserInfo;
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		setContentView(R.layout.option_list);
		fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		progressDialog = ProgressDialogHelper.create(this);
		new SettingsHolder(this);
	}

	public static Dialog getProgressDialog(OptionListActivity activity) {
		return activity.progressDialog;
	}
}
