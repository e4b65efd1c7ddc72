/*
 * Turns a click on the alarm dialog into a jump to the main activity. The pushed message's six
 * fields are copied into intent extras, main is started, and then the alert activity finishes.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3784638.AlarmAlert;
import cn.ralrotra.client3784638.main;

public final class AlarmToMainListener implements DialogInterface.OnClickListener 
{
	private AlarmAlert alert;
	private PushMessage alarmInfo;
	
	public AlarmToMainListener(AlarmAlert activity, PushMessage info) 
	{
		this.alert = activity;
		this.alarmInfo = info;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{		
		Intent intent = new Intent(alert, main.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		// Each value keeps its field type: four ints, the long newLastId and the String
		// newContent.
		bundle.putInt("SCID", alarmInfo.scId);
		bundle.putInt("SoftID", alarmInfo.softId);
		bundle.putLong("NewLastID", alarmInfo.newLastId);
		bundle.putString("NewContent", alarmInfo.newContent);
		bundle.putInt("ZhuiType", alarmInfo.zhuiType);
		bundle.putInt("ZhuiID", alarmInfo.zhuiId);
		intent.putExtras(bundle);
		alert.startActivity(intent);
        // finish is called after startActivity, so main has already been requested when the alert
        // closes.
        alert.finish();		
	}//end of onClick
}
