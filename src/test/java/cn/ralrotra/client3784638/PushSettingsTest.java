/*
 * Covers background message polling, its notifications and alert, the local settings screen and
 * the update check, all against a stub server whose URL is saved in the settings preferences
 * before each test. Boot broadcasts start the polling service only when notifications are on and a
 * login string is saved; the service schedules a repeating alarm, and firing it fetches messages
 * and broadcasts each one. Because fetching runs off the main thread, helpers sleep briefly and
 * then drain the main looper, retrying up to 200 times until the expected broadcasts,
 * notifications or dialogs appear. A custom shadow relaxes Android's service intent check to match
 * the app's target SDK.
 */
package cn.ralrotra.client3784638;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.ShopServer;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushSettingsTest.TargetSdkServiceIntents.class)
public class PushSettingsTest {
	/** Lets an implicit service intent through as the app's pre-5.0 targetSdkVersion allows. */
	@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
	public static class TargetSdkServiceIntents extends ShadowContextImpl {
		@Override
		protected void validateServiceIntent(Intent service) {
			if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP)
				super.validateServiceIntent(service);
		}
	}

	/**
	 * Action of the broadcast sent for each new message; waitForPushes collects only intents with
	 * this action.
	 */
	private static final String PUSH = "android.cn.zhui.push3784638";
	private ShopServer server;
	private Application app;

	@Before
	public void setUp() {
		server = ShopServer.start();
		app = RuntimeEnvironment.getApplication();
		// The app reads its server address from this settings file, so it is pointed at the stub
		// server before anything runs.
		app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
				.putString("server_url", server.url()).commit();
		// Start and end hours of 0 and 23, in the same string form the starttime list stores
		// (picking index 8 stores "8").
		prefs().edit().putString("starttime", "0").putString("endtime", "23").commit();
		// Background data is switched on in the shadow ConnectivityManager, so any check of that
		// setting by the polling code sees it enabled.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void bootStartsPollingThatBroadcastsNewMessages() {
		prefs().edit().putBoolean("bgnotification", false).commit();
		login("lisi");
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		// With notifications turned off, the boot broadcast must start no service even though a
		// user is signed in.
		assertNull(shadowOf(app).getNextStartedService());

		prefs().edit().putBoolean("bgnotification", true).commit();
		// a logout's empty login string as read back from the preferences file
		app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", new String("")).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertNull(shadowOf(app).getNextStartedService());

		login("lisi");
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals("cn.ralrotra.client3784638.CheckNewService", started.getAction());
		// Creating the service is what schedules the repeating alarm checked next, with an
		// interval of 6 × 60 × 60 × 1000 = 21600000 ms.
		Robolectric.buildService(CheckNewService.class, started).create();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(6 * 60 * 60 * 1000L, alarm.getIntervalMs());

		alarms.fireAlarm(alarm);
		List<Intent> pushes = waitForPushes(2);
		assertEquals("欢迎光临本店，新用户首单立减5元", pushes.get(0).getStringExtra("NewContent"));
		// The first poll broadcasts both stored messages, in order; the second carries 105 as its
		// last ID.
		assertEquals(105L, pushes.get(1).getLongExtra("NewLastID", 0));

		server.addMessage("lisi", "订单已签收");
		// A new server message gets through on the next alarm as a third broadcast, with last ID
		// 107.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		pushes = waitForPushes(3);
		assertEquals("订单已签收", pushes.get(2).getStringExtra("NewContent"));
		assertEquals(107L, pushes.get(2).getLongExtra("NewLastID", 0));
	}

	@Test
	public void notificationOpensAlertThatLeadsToMain() {
		login("lisi");
		// Calls the receiver directly, as the alarm would, so notifications can be checked without
		// starting the service.
		new CheckAlarmReceiver().onReceive(app, new Intent(app, CheckAlarmReceiver.class)
				.putExtra("AppID", "cn.ralrotra.client3784638"));
		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		// Up to 200 pauses of 25 ms each, about 5 seconds, for both notifications to be posted.
		for (int i = 0; i < 200 && notifications.size() < 2; i++)
			pause();
		assertEquals(2, notifications.size());
		// Notifications are posted under the message IDs, 103 and 105, and each one's tap intent
		// carries its message text.
		assertEquals("欢迎光临本店，新用户首单立减5元",
				shadowOf(notifications.getNotification(103).contentIntent).getSavedIntent().getStringExtra("NewContent"));
		Notification notification = notifications.getNotification(105);
		assertEquals("您的评价已收到，感谢支持", shadowOf(notification).getContentText());
		assertEquals(Notification.DEFAULT_SOUND, notification.defaults);

		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, tap).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您的评价已收到，感谢支持", shadowOf(dialog).getMessage());
		// The positive button starts main with the message's last ID and finishes the alert.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent toMain = shadowOf(alert).getNextStartedActivity();
		assertEquals(main.class.getName(), toMain.getComponent().getClassName());
		assertEquals(105L, toMain.getLongExtra("NewLastID", 0));
		assertTrue(alert.isFinishing());

		alert = Robolectric.buildActivity(AlarmAlert.class, tap).setup().get();
		// A second alert from the same tap intent is dismissed with the negative button, which
		// finishes it without starting anything.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(alert.isFinishing());
		assertNull(shadowOf(alert).getNextStartedActivity());
	}

	@Test
	public void localSettingsStoreAndShowTheirValues() {
		LocalSettingsActivity activity = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		CheckBoxPreference notify = (CheckBoxPreference) activity.findPreference("bgnotification");
		assertEquals("已开启", notify.getSummary());
		// Unticking updates the summary, stores false, and stops the polling service.
		notify.performClick(activity.getPreferenceScreen());
		assertEquals("已关闭", notify.getSummary());
		assertFalse(prefs().getBoolean("bgnotification", true));
		assertEquals(CheckNewService.class.getName(),
				shadowOf(activity).getNextStoppedService().getComponent().getClassName());

		activity.findPreference("vibrate").performClick(activity.getPreferenceScreen());
		assertTrue(prefs().getBoolean("vibrate", false));

		// Index 1 of the interval list stores 10800000 ms, i.e. 3 × 3600000, shown as 3 hours, and
		// restarts the polling service so the new interval is used.
		ListPreference interval = pick(activity, "interval", 1);
		assertEquals("3小时", interval.getSummary());
		assertEquals("10800000", prefs().getString("interval", ""));
		assertEquals(CheckNewService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		assertEquals("8点", pick(activity, "starttime", 8).getSummary());
		assertEquals("8", prefs().getString("starttime", ""));
	}

	@Test
	public void optionsScreenIsReachedFromTheStartAndOpensSettings() {
		OptionListActivity options = openOptions();
		options.findViewById(R.id.option_settings).performClick();
		assertEquals(LocalSettingsActivity.class.getName(),
				shadowOf(options).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void updateCheckShowsTheNewVersion() {
		OptionListActivity options = openOptions();
		options.findViewById(R.id.option_update).performClick();
		// The update check runs in the background, so this polls until its alert dialog has been
		// shown.
		for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++)
			pause();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("当前版本：1.0\n最新版本：2.1.0\n更新说明：修复已知问题，优化购物车体验",
				shadowOf(dialog).getMessage().toString());
		// The progress dialog must already be hidden once the result dialog is up.
		assertFalse(OptionListActivity.getProgressDialog(options).isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent download = shadowOf(options).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The download link is the server URL joined with the file name of the new version.
		assertEquals(server.url() + "/download/client3784638-2.1.0.apk", download.getDataString());
	}

	private OptionListActivity openOptions() {
		main home = Robolectric.buildActivity(main.class).setup().get();
		ListView list = (ListView) home.findViewById(R.id.home_list);
		int row = -1;
		// Home entries load asynchronously, so this polls until the entry of type 290 is present;
		// if it never appears row stays -1 and getView fails.
		for (int i = 0; i < 200 && row < 0; i++) {
			pause();
			for (int j = 0; j < main.homeItems.size(); j++)
				if (((ActionItem) main.homeItems.get(j)).actionType == 290)
					row = j;
		}
		list.getAdapter().getView(row, null, list).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(OptionListActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
	}

	private ListPreference pick(LocalSettingsActivity activity, String key, int index) {
		ListPreference preference = (ListPreference) activity.findPreference(key);
		preference.performClick(activity.getPreferenceScreen());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Clicking an item in the list dialog stores the choice; dismissing the dialog and
		// draining the looper lets change listeners run before the summary and stored value are
		// read.
		shadowOf(dialog).clickOnItem(index);
		dialog.dismiss();
		idle();
		return preference;
	}

	private List<Intent> waitForPushes(int count) {
		List<Intent> pushes = new ArrayList<>();
		for (int i = 0; i < 200 && pushes.size() < count; i++) {
			pause();
			// getBroadcastIntents returns every broadcast sent so far, so the list is rebuilt from
			// scratch on each pass rather than appended to.
			pushes.clear();
			for (Intent intent : shadowOf(app).getBroadcastIntents())
				if (PUSH.equals(intent.getAction()))
					pushes.add(intent);
		}
		// An exact count, so an extra or a missing broadcast both fail.
		assertEquals(count, pushes.size());
		return pushes;
	}

	private void login(String user) {
		app.getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("loginstr", server.login(user)).commit();
	}

	private SharedPreferences prefs() {
		// The app's default preferences file, named after its package, where the local settings
		// screen keeps its values.
		return app.getSharedPreferences("cn.ralrotra.client3784638_preferences", Context.MODE_PRIVATE);
	}

	private static void pause() {
		try {
			// The short sleep gives background threads time to finish before the main looper is
			// drained to run what they posted.
			Thread.sleep(25);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
