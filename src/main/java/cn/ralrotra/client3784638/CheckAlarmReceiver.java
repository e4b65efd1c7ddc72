/*
 * Handles each repeating alarm that CheckNewService schedules. If background notifications are on
 * and the AppID extra names this app, it checks that a usable network is connected and that the
 * current hour is inside the allowed window. When both hold, it starts a NetworkCheckThread and
 * passes it this receiver and the context. Every other case only logs or returns. The context and
 * notificationManager fields are overwritten on each broadcast.
 */
package cn.ralrotra.client3784638;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import unnamed.NetworkCheckThread;

public class CheckAlarmReceiver extends BroadcastReceiver {
	public NotificationManager notificationManager;
	public static int alarmCount = 0;
	private Context context;
	
	@Override
	public void onReceive(Context ctx, Intent intent) {
		context = ctx;
		ApiClient.log("CheckNewService", "CheckAlarmReceiver:onReceive");
		notificationManager = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);
		

		SharedPreferences Prefs = ctx.getSharedPreferences(
				"cn.ralrotra.client3784638_preferences", Context.MODE_PRIVATE);
		if (Prefs.getBoolean("bgnotification", ctx
				.getString(R.string.enable_bgnotification).equals("1")) == true) {
			try {
				
				// A broadcast without an extras bundle throws here, and the catch below returns
				// silently, so such intents are ignored.
				String appId = intent.getExtras().getString("AppID");
				if (appId == null) {
					ApiClient.log("CheckNewService",
							"CheckAlarmReceiver:Extras:AppID:null");
					return;
				} else if (appId != null
						&& !appId.equals("cn.ralrotra.client3784638")) {

					ApiClient
							.log("CheckNewService",
									"CheckAlarmReceiver:Extras:AppID:" + appId);
					return;
				}
			} catch (Exception e) {

				return;
			}

			// Uses the same 7-to-20 default window and the same inclusive hour test as
			// BootReceiver.
			int startTime = Integer.parseInt(Prefs.getString("starttime", "7"));
			int endTime = Integer.parseInt(Prefs.getString("endtime", "20"));

			ApiClient.log("CheckNewService", "starttime:" + startTime
					+ ",endtime" + endTime);

			int now = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));

			boolean isOK = false;

			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			TelephonyManager telephony =   
					  (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			 
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			
			// No active network, or background data turned off, leaves isOK false.
			if (info == null|| connectivity.getBackgroundDataSetting()==false) {
				// no usable network
			}
			else
			{
				int netType=info.getType();
				int netSubtype=info.getSubtype();   
				// Wi-Fi counts when it is connected. Mobile data counts only with a known subtype
				// and while not roaming, so the check is skipped during roaming.
				if (netType == ConnectivityManager.TYPE_WIFI) {   
				    isOK=info.isConnected();   
				}    
				else if (netType == ConnectivityManager.TYPE_MOBILE 
						&& netSubtype > TelephonyManager.NETWORK_TYPE_UNKNOWN
						&& !telephony.isNetworkRoaming()) {   
				    isOK=info.isConnected();   
				}   
			}
			if (isOK == false) {
				ApiClient.log("CheckNewService", "Network not connect");
			} else if ((now >= startTime) && (now <= endTime)) {
				// 请求
				new NetworkCheckThread(this, context).start();
			} else {
				ApiClient.log("CheckNewService", "Time error");
			}
		}

	}

}
