/*
 * Test helpers that start a ShopServer and write its address into the settings preference, which
 * UrlConfig.getServerUrl reads when an item has no host. The screen helpers open the launcher,
 * find home rows by entry type, and pump the main looper until a condition holds. That lets
 * replies posted from background threads reach the views.
 */
package cn.ralrotra.client3784638;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.ShopServer;
import unnamed.ActionItem;

/**
 * Starts the server stand-in for a test and points the app at it; waits for background work.
 */
public final class AppTestSupport {
	public static ShopServer startServer() {
		ShopServer server = ShopServer.start();
		// commit, not apply, so the address is stored before any screen builds a request.
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
				.putString("server_url", server.url()).commit();
		return server;
	}

	/** Starts the launcher and waits for its home entries. */
	public static main startMain() throws Exception {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// Home entries arrive after a request, so the launcher counts as ready only once its
		// adapter holds at least one entry.
		waitFor(() -> activity.adapter.getCount() > 0);
		return activity;
	}

	/** The home screen's row of the first entry of the type. */
	public static View homeRow(main activity, int type) {
		ListView list = (ListView) activity.findViewById(R.id.home_list);
		// Scans main.homeItems in order and uses the index of the first match as the adapter
		// position. A fresh getView with no convertView gives a row whose click handler the caller
		// can fire.
		for (int i = 0; i < main.homeItems.size(); i++) {
			if (((ActionItem) main.homeItems.get(i)).actionType == type)
				return list.getAdapter().getView(i, null, list);
		}
		// An entry type that is missing fails the test here instead of surfacing later as a null
		// view.
		throw new AssertionError("no home entry of type " + type);
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Each pass idles the main looper first, so work posted by finished background tasks
			// runs before the condition is checked; a condition that is already true returns after
			// a single pass.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			// The deadline is checked only after the condition, so a condition met on the last
			// pass still succeeds. The 20 ms sleep leaves background threads time to progress.
			assertTrue("condition not met in time", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
