/*
 * Reads the saved login string into UrlConfig.loginString when created, and starts HomeLoadTask
 * only after the list adapter is attached. On every resume it records itself as the current
 * context, sets active when a login string is present, and only then starts a CartCountTask with
 * the adapter.
 */
package cn.ralrotra.client3784638;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CartCountTask;
import unnamed.HomeListAdapter;
import unnamed.HomeLoadTask;
import unnamed.UrlConfig;

/**
 * The launcher: loads the home entries from the server and lists them; a tap opens the entry.
 */
public class main extends Activity {
	/**
	 * Static, so it is shared by every instance and outlives the activity.
	 */
	public static ArrayList homeItems = new ArrayList();
	public boolean active;
	public HomeListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		setContentView(R.layout.main);
		// Defaults to "" when nothing is saved, so loginString is not null when onResume compares
		// it.
		UrlConfig.loginString = getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
		adapter = new HomeListAdapter(this, this);
		((ListView) findViewById(R.id.home_list)).setAdapter(adapter);
		new HomeLoadTask(this).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.currentContext = this;
		active = !UrlConfig.loginString.equals("");
		if (active)
			new CartCountTask(this, null, adapter, true).execute();
	}

	/**
	 * The session of the main screen; active while a user is signed in.
	 */
	public static main getSession(main activity) {
		// Returns the same object it is given.
		return activity;
	}

	public static boolean isServiceRunning(Context context, String className) {
		// Only the first 100 running services are checked, and the match needs the exact fully
		// qualified class name.
		List services = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.getRunningServices(100);
		for (int i = 0; i < services.size(); i++) {
			if (((ActivityManager.RunningServiceInfo) services.get(i)).service.getClassName().equals(className))
				return true;
		}
		return false;
	}
}
