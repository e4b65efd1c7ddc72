/*
 * Reacts to three broadcast actions. The push action is "android.cn.zhui.push" followed by the
 * push_action_id string, and its extras become a status-bar notification that opens AlarmAlert.
 * That notification is posted only inside the allowed hours and only while background
 * notifications are on. Boot completion and "cn.ralrotra.push.destroy" instead restart the
 * background checker that push_mode names, but only if notifications are enabled and a saved login
 * string exists. When either condition fails, the application's exitAll is called.
 */
package cn.ralrotra.client3784638;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import unnamed.PushMessage;
import unnamed.UrlConfig;

/**
 * Handles three broadcasts: the app-specific push action, boot completion, and
 * "cn.ralrotra.push.destroy".
 */
public class BootReceiver extends BroadcastReceiver {
	/**
	 * Fetched lazily on the first push and then reused for later calls on the same receiver
	 * instance.
	 */
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		ApiClient.log("TuisongService", "in BootReceivce");
		ApiClient.log("TuisongService", "android.cn.zhui.push"+context.getString(R.string.push_action_id));
		ApiClient.log("TuisongService", "intent.getAction() = "+intent.getAction());
		
		// The match is exact, so the broadcast action must carry the push_action_id suffix exactly
		// as written in resources.
		if (intent.getAction().equals("android.cn.zhui.push"+context.getString(R.string.push_action_id)))
		{
			if (notificationManager == null)
			{
				notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			}

			SharedPreferences Prefs = context.getSharedPreferences("cn.ralrotra.client3784638_preferences",
					Context.MODE_PRIVATE);
			// The hours are stored as strings, and the defaults give a window from 7 to 20. A
			// non-numeric stored value throws NumberFormatException and ends onReceive.
			int startTime = Integer.parseInt(Prefs.getString("starttime", "7"));
			int endTime = Integer.parseInt(Prefs.getString("endtime", "20"));
			boolean vibrate = Prefs.getBoolean("vibrate", false);

			// now is the hour of day, 0 to 23, in the device's default time zone.
			int now = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));

			// Both ends are inclusive, so with the defaults 20:59 still notifies but 21:00 does
			// not. The window does not wrap past midnight, so a start after the end, such as 22 to
			// 6, never matches.
			if ((now >= startTime) && (now <= endTime))
			{
				// If bgnotification was never saved, its default is whether the
				// enable_bgnotification resource equals "1".
				if (Prefs.getBoolean("bgnotification", context.getString(R.string.enable_bgnotification).equals("1")) == true)
				{
					Bundle bundle = intent.getExtras();

					if (bundle != null)
					{
					    PushMessage pushMsg=new PushMessage();
						pushMsg.scId=bundle.getInt("SCID");
						pushMsg.softId=bundle.getInt("SoftID");
						pushMsg.newLastId=bundle.getLong("NewLastID");
						pushMsg.newContent=bundle.getString("NewContent");

						pushMsg.zhuiType=bundle.getInt("ZhuiType");
						pushMsg.zhuiId=bundle.getInt("ZhuiID");
						Notification notification = new Notification(R.drawable.icon, context.getString(R.string.new_message_ticker)
								, System.currentTimeMillis());

						// DEFAULT_ALL adds vibration and lights to the sound, while the else
						// branch plays only the sound.
						if (vibrate == true)
						{
							notification.defaults = Notification.DEFAULT_ALL;
						} else
						{
							notification.defaults = Notification.DEFAULT_SOUND;
						}

						// Tapping the notification removes it from the status bar.
						notification.flags |= Notification.FLAG_AUTO_CANCEL;
						Intent alertIntent = new Intent(context, AlarmAlert.class);

						// The extras are copied key by key, so AlarmAlert reads the same six
						// names.
						Bundle bundle2 = new Bundle();
						bundle2.putInt("SCID", pushMsg.scId);
						bundle2.putInt("SoftID", pushMsg.softId);
						bundle2.putLong("NewLastID", pushMsg.newLastId);
						bundle2.putString("NewContent", pushMsg.newContent);
						bundle2.putInt("ZhuiType", pushMsg.zhuiType);
						bundle2.putInt("ZhuiID", pushMsg.zhuiId);
						alertIntent.putExtras(bundle2);
						// NEW_TASK is needed because the receiver's context is not an activity.
						alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// The request code is the notification id, so each notification keeps
						// its own PendingIntent and extras.
						PendingIntent contentIntent = PendingIntent.getActivity(
								context, (int)pushMsg.newLastId, alertIntent,
								PendingIntent.FLAG_UPDATE_CURRENT);

						// recoverBuilder rebuilds a builder from the legacy Notification so that
						// the title, text and tap intent can be set on it.
						notification = Notification.Builder.recoverBuilder(context, notification)
								.setContentTitle(context.getString(R.string.app_name))
								.setContentText(pushMsg.newContent).setContentIntent(contentIntent).build();
						// The notification id is newLastId cast to int, so two messages that share
						// the low 32 bits replace one another. For example, 5 and 4294967301 (2^32
						// + 5) both become id 5.
						notificationManager.notify((int)pushMsg.newLastId, notification);
					}
				}
			} 

		} else 
		if (((intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)==true) 
				|| (intent.getAction().equals("cn.ralrotra.push.destroy")==true))) {
			ApiClient.log("CheckNewService", "program start");
			SharedPreferences Pref = context.getSharedPreferences("cn.ralrotra.client3784638_preferences",
					Context.MODE_PRIVATE);
			SharedPreferences loginPrefs = context.getSharedPreferences("login",
					Context.MODE_PRIVATE);

			// Restarting a checker needs two things: notifications enabled and a stored login,
			// where an empty loginstr counts as no login.
			if (Pref.getBoolean("bgnotification", context.getString(R.string.enable_bgnotification).equals("1")) == true) {
				String loginstr = loginPrefs.getString("loginstr", "");

				if (!loginstr.equals("")) {
					ApiClient.log("CheckNewService", "user has login");
					// Stores the saved login in the shared UrlConfig before any service is
					// started.
					UrlConfig.loginString = loginstr;

					// The two push_mode checks run independently, and a value other than "http" or
					// "socket" starts nothing.
					if (context.getString(R.string.push_mode).equals("http")) {
						// The start is skipped when a service with this name is already running.
						if (main.isServiceRunning(context, "cn.ralrotra.client3784638.CheckNewService")==false) {
							context.startService(new Intent(
									"cn.ralrotra.client3784638.CheckNewService"));
						}
					}
					if (context.getString(R.string.push_mode).equals("socket")) {
						if (main.isServiceRunning(context, "cn.ralrotra.push.TuisongService")==false) {
							context.startService(new Intent(
									"cn.ralrotra.push.TuisongService"));
						}
					}
				} else {
					ApiClient.log("CheckNewService", "user has no login");
					MyApplication.instance.exitAll();
				}
			} else {
				ApiClient.log("CheckNewService", "bgnotification is false");
				MyApplication.instance.exitAll();
			}
		}
	}

}
