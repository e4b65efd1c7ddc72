/*
 * Builds the main activity against a ShopServer, waits for the home list to fill, and prints the
 * app name and each row's title numbered from 1; it asserts nothing.
 */
package cn.ralrotra.client3784638;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

/**
 * Starts the app under Robolectric against the server stand-in and prints the home screen:
 * mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		ShopServer server = AppTestSupport.startServer();
		try {
			main activity = Robolectric.buildActivity(main.class).setup().get();
			ListView list = (ListView) activity.findViewById(R.id.home_list);
			AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
			System.out.println("== " + activity.getString(R.string.app_name) + " ==");
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.home_item_title);
				System.out.println((i + 1) + ". " + row.getText());
			}
		} finally {
			// Runs even if the wait or printing fails, so the server is always stopped.
			server.stop();
		}
	}
}
