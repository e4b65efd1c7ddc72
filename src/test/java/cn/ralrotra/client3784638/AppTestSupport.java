package cn.ralrotra.client3784638;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import stubserver.ShopServer;

/**
 * Starts the server stand-in for a test and points the app at it; waits for background work.
 */
public final class AppTestSupport {
	public static ShopServer startServer() {
		ShopServer server = ShopServer.start();
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
				.putString("server_url", server.url()).commit();
		return server;
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			assertTrue("condition not met in time", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
