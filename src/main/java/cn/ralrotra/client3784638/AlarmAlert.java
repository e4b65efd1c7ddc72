/*
 * Shows a dialog for a push message that arrives through the notification BootReceiver posts.
 * onCreate copies the six extras into a PushMessage and shows its content as the dialog message.
 * The View button's listener receives that message, and the Dismiss button's listener receives
 * only the activity. onResume and onPause open and close an analytics session, choosing the
 * backend from the analytics_mode string: "1" uses NdAnalytics, "2" uses ApiClient, and any other
 * value records nothing.
 */
package cn.ralrotra.client3784638;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.nd.analytics.NdAnalytics;

import unnamed.AlarmDismissListener;
import unnamed.AlarmToMainListener;
import unnamed.ApiClient;
import unnamed.PushMessage;

public class AlarmAlert extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		// The extras bundle must be present, because a launch without extras throws a null pointer
		// at the first getInt below.
		Bundle bundle=this.getIntent().getExtras();
		PushMessage pushMsg=new PushMessage();
		// These keys match the ones BootReceiver puts into the notification intent. A missing int
		// key reads as 0, and a missing NewContent reads as null.
		pushMsg.scId=bundle.getInt("SCID");
		pushMsg.softId=bundle.getInt("SoftID");
		pushMsg.newLastId=bundle.getLong("NewLastID");
		pushMsg.newContent=bundle.getString("NewContent");
		pushMsg.zhuiType=bundle.getInt("ZhuiType");
		pushMsg.zhuiId=bundle.getInt("ZhuiID");
		ApiClient.log(
				"ZhuiDebug",
				new StringBuilder("Alam:PushType:").append(0)
						.append(":PushID")
						.append(0).toString());
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.new_message)
				.setMessage(pushMsg.newContent)
				.setPositiveButton(R.string.view,
						new AlarmToMainListener(this, pushMsg))
				.setNegativeButton(R.string.dismiss, new AlarmDismissListener(this)).show();
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(getString(R.string.analytics_mode).equals("1"))
		{
			NdAnalytics.onStartSession(this);
		}else if(getString(R.string.analytics_mode).equals("2"))
		{
			ApiClient.resumeAnalytics(this);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		if(getString(R.string.analytics_mode).equals("1"))
		{
			NdAnalytics.onStopSession(this);
		}else if(getString(R.string.analytics_mode).equals("2"))
		{			
			ApiClient.pauseAnalytics(this);
		}
	}

}
