/*
 * Schedules the periodic check. If background notifications are enabled when the service is
 * created, it sets a repeating ELAPSED_REALTIME_WAKEUP alarm that broadcasts to CheckAlarmReceiver
 * with this app's AppID. The alarm fires immediately and then every intervalMillis. onDestroy
 * cancels that alarm, and binding returns a ServiceBinder built around the service.
 */
package cn.ralrotra.client3784638;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import unnamed.ApiClient;
import unnamed.ServiceBinder;

public class CheckNewService extends Service {
	private AlarmManager alarmManager = null;
	private final IBinder binder = new ServiceBinder(this);
	/**
	 * Defaults to six hours, which is 21,600,000 ms. Because the field is static, a value read
	 * from preferences in onCreate becomes the default for any later onCreate in the same process.
	 */
	private static long intervalMillis = 6 * 60 * 60 * 1000;
	@Override
	public IBinder onBind(Intent intent) {
		
		ApiClient.log("CheckNewService", "service onBind");
		return binder;
	}

	private PendingIntent alarmIntent = null;
	
	@Override
	public void onCreate() {

		ApiClient.log("CheckNewService", "service create");
		SharedPreferences Prefs = this.getSharedPreferences(
				"cn.ralrotra.client3784638_preferences", Context.MODE_PRIVATE);

		if (Prefs.getBoolean("bgnotification", this
				.getString(R.string.enable_bgnotification).equals("1")) == true) {

			ApiClient.log("CheckNewService", "startING");

			// The interval preference is a string of milliseconds, and a non-numeric value throws
			// NumberFormatException.
			intervalMillis = Long.parseLong(Prefs.getString("interval",
					String.valueOf(intervalMillis)));
			ApiClient.log("CheckNewService", "interval:" + intervalMillis);

			Intent intent = new Intent(this, CheckAlarmReceiver.class);
			intent.putExtra("AppID", "cn.ralrotra.client3784638");

			alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

			// Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time. A
			// later setRepeating therefore replaces the earlier alarm instead of adding a second
			// one.
			alarmIntent = PendingIntent
					.getBroadcast(this, 0, intent,
							PendingIntent.FLAG_UPDATE_CURRENT);

			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
					SystemClock.elapsedRealtime(), intervalMillis, alarmIntent);

		} else {

			ApiClient.log("CheckNewService", "service:bgnotification false");
		}
	}

	@Override
	public void onDestroy() {
		ApiClient.log("CheckNewService", "onDestroy");
		// Both fields stay null when notifications were off at creation, so in that case there is
		// nothing to cancel.
		if ((alarmManager != null) && (alarmIntent != null)) {
			alarmManager.cancel(alarmIntent);
		}

		super.onDestroy();
	}
}
