/*
 * Holds state that the whole app shares. Every activity calls addActivity in its onCreate, which
 * lets exitAll finish them all together and keeps currentContext pointing at the newest one.
 * exitOnBack turns two back presses into an exit, using a flag that a posted runnable can clear
 * through setExitOnNextBack.
 */
package cn.ralrotra.client3784638;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.ExitOnBackResetRunnable;

/**
 * Holds what the whole app shares: its open activities, the signed-in state, the cart count and
 * the agreement pages.
 */
public class MyApplication extends Application {
	public static MyApplication instance;
	/**
	 * Set here, on each addActivity call, and in BaseActivity.onResume, so it follows the activity
	 * most recently created or resumed.
	 */
	public static Context currentContext;
	public static boolean configLoaded;
	public static int cartCount;
	/** Cleared when the map key is refused. */
	public boolean permissionGranted = true;
	/** The agreement page addresses shown from the login view. */
	public static String agreementUrl = "";
	public static String privacyUrl = "";
	/**
	 * Entries are removed only by exitAll, which clears the whole list after finishing each
	 * activity.
	 */
	private ArrayList activities = new ArrayList();
	private boolean exitOnNextBack;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		currentContext = this;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
		currentContext = activity;
	}

	/**
	 * Finishes every activity the app has opened.
	 */
	public void exitAll() {
		for (int i = 0; i < activities.size(); i++)
			((Activity) activities.get(i)).finish();
		activities.clear();
	}

	/**
	 * The first back press only warns; a second one within two seconds finishes every activity.
	 */
	public void exitOnBack() {
		// A second call while the flag is still set exits at once. The first call sets the flag,
		// shows a toast, and posts an ExitOnBackResetRunnable to run 2000 ms later.
		if (exitOnNextBack) {
			exitAll();
			return;
		}
		exitOnNextBack = true;
		Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
		new Handler().postDelayed(new ExitOnBackResetRunnable(this), 2000);
	}

	public static void setExitOnNextBack(MyApplication application, boolean value) {
		application.exitOnNextBack = value;
	}
}
