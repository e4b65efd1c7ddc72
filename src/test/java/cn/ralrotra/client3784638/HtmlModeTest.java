/*
 * Robolectric tests for HtmlModeActivity, opened the way a user reaches it. main loads the home
 * list from a fresh ShopServer, the entry with action type 270 is tapped, and the recorded intent
 * builds the page activity. Each test first waits until the WebView's last loaded URL is the
 * server's about page. It then drives the toolbar buttons, the ad icon, the floating stop button
 * and the back key. Exit paths go through a confirm dialog whose OK calls System.exit, which a
 * temporary security manager records and turns into an exception; the test then checks that the
 * page and main are both finishing with RESULT_OK.
 */
package cn.ralrotra.client3784638;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.view.KeyEvent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.ArrayList;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class HtmlModeTest {
	private static final String PAGE = "/web/about.html";

	private ShopServer server;
	/**
	 * Kept so the exit tests can check that the home activity finishes too.
	 */
	private main home;

	/** Turns the app's System.exit into an exception, so the test JVM keeps running. */
	private static final class ExitTrap extends SecurityManager {
		/**
		 * Set by checkExit to the status passed to System.exit, and read back by confirmExit.
		 */
		Integer status;

		/**
		 * Both permission checks allow everything, so with this manager installed only exit is
		 * blocked.
		 */
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkPermission(Permission perm, Object context) {
		}

		@Override
		public void checkExit(int status) {
			this.status = status;
			// Throwing is what prevents the exit; confirmExit catches the exception.
			throw new SecurityException("System.exit(" + status + ")");
		}
	}

	@Before
	public void setUp() {
		server = AppTestSupport.startServer();
		// homeItems is static and filled by main, so it is reset before each test.
		main.homeItems = new ArrayList();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens the web page entry from the home screen, as a tap on it does. */
	private HtmlModeActivity openFromHome() throws Exception {
		home = Robolectric.buildActivity(main.class).setup().get();
		// The home list loads asynchronously, so the search for the entry waits until the adapter
		// has rows.
		AppTestSupport.waitFor(() -> home.adapter.getCount() > 0);
		ListView homeList = (ListView) home.findViewById(R.id.home_list);
		int position = -1;
		for (int i = 0; i < main.homeItems.size(); i++) {
			// When several entries have type 270, the last one is tapped.
			if (((ActionItem) main.homeItems.get(i)).actionType == 270)
				position = i;
		}
		homeList.getAdapter().getView(position, null, homeList).performClick();

		// The intent is read at once after the click, with no polling.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(HtmlModeActivity.class.getName(), intent.getComponent().getClassName());
		HtmlModeActivity page = Robolectric.buildActivity(HtmlModeActivity.class, intent).setup().get();
		// The WebView may not exist yet or may not have loaded, so both are polled. The page
		// counts as ready once its last loaded URL is the server URL plus PAGE.
		AppTestSupport.waitFor(() -> page.webView != null
				&& (server.url() + PAGE).equals(shadowOf(page.webView).getLastLoadedUrl()));
		return page;
	}

	/** Presses the dialog's OK button; returns the exit status the app asked for. */
	private static int confirmExit(AlertDialog dialog) {
		ExitTrap trap = new ExitTrap();
		// The trap is installed only around the click and the looper idle, and the finally block
		// removes it even if an error escapes.
		System.setSecurityManager(trap);
		try {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Idling the main looper runs work the click posted, so an exit reached through a
			// posted step is also caught.
			shadowOf(Looper.getMainLooper()).idle();
		} catch (SecurityException e) {
		} finally {
			// The SecurityException thrown by checkExit ends the click; the status is then read
			// from the trap.
			System.setSecurityManager(null);
		}
		return trap.status;
	}

	private void assertEverythingClosed(HtmlModeActivity page, int status) {
		// An exit must leave status 0, a RESULT_OK result, and both the page and home finishing.
		assertEquals(0, status);
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		assertTrue(page.isFinishing());
		assertTrue(home.isFinishing());
	}

	@Test
	public void homeEntryLoadsThePageInTheWebView() throws Exception {
		HtmlModeActivity page = openFromHome();

		assertEquals(server.url() + PAGE, page.url);
		assertEquals(View.VISIBLE, page.findViewById(R.id.html_toolbar).getVisibility());
		// The page is fetched directly over HTTP to check that the server sends HTML with the
		// expected title.
		HttpURLConnection connection = (HttpURLConnection) new URL(page.url).openConnection();
		assertTrue(connection.getContentType().startsWith("text/html"));
		try (InputStream in = connection.getInputStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>关于本店</title>"));
		}
	}

	@Test
	public void adIconShowsAndATapLaunchesItsActionAndHidesTheAd() throws Exception {
		HtmlModeActivity page = openFromHome();
		ViewGroup content = (ViewGroup) page.findViewById(R.id.contentLayout);
		// The ad icon is contentLayout's first child, and it must hold a bitmap, showing the image
		// was loaded.
		ImageView icon = (ImageView) content.getChildAt(0);
		assertNotNull(((BitmapDrawable) icon.getDrawable()).getBitmap());

		icon.performClick();

		// The tap starts ImageViewDialogActivity with the image path as SourceID and hides the
		// whole content layout.
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(ImageViewDialogActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("/images/sample.png", intent.getStringExtra("SourceID"));
		assertEquals(View.GONE, content.getVisibility());
	}

	@Test
	public void backAndForwardButtonsStepThroughTheHistory() throws Exception {
		HtmlModeActivity page = openFromHome();
		WebView webView = page.webView;
		String first = server.url() + PAGE;
		String second = first + "?part=2";
		// The history is filled with two entries, the second current, so both back and forward
		// have somewhere to go.
		shadowOf(webView).pushEntryToHistory(first);
		shadowOf(webView).pushEntryToHistory(second);

		// Each button calls goBack or goForward once, and the current URL moves between the two
		// entries.
		page.findViewById(R.id.html_back).performClick();
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertEquals(first, webView.getUrl());

		page.findViewById(R.id.html_forward).performClick();
		assertEquals(1, shadowOf(webView).getGoForwardInvocations());
		assertEquals(second, webView.getUrl());
	}

	@Test
	public void refreshButtonReloadsThePage() throws Exception {
		HtmlModeActivity page = openFromHome();

		page.findViewById(R.id.html_refresh).performClick();

		// Refresh only reloads the WebView; the activity keeps running.
		assertEquals(1, shadowOf(page.webView).getReloadInvocations());
		assertFalse(page.isFinishing());
	}

	@Test
	public void backOnTheFirstPageConfirmsAndClosesEveryActivity() throws Exception {
		HtmlModeActivity page = openFromHome();

		// With no history to step back through, the back button skips goBack and asks to exit
		// instead.
		page.findViewById(R.id.html_back).performClick();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(page.getString(R.string.exit_confirm), shadowOf(dialog).getMessage().toString());
		assertEquals(0, shadowOf(page.webView).getGoBackInvocations());
		assertEverythingClosed(page, confirmExit(dialog));
	}

	@Test
	public void menuButtonConfirmsAndClosesEveryActivity() throws Exception {
		HtmlModeActivity page = openFromHome();

		// The html_stop button's click raises the same exit prompt.
		page.findViewById(R.id.html_stop).performClick();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(page.getString(R.string.exit_confirm), shadowOf(dialog).getMessage().toString());
		assertEverythingClosed(page, confirmExit(dialog));
	}

	@Test
	public void tapOnTheFloatingButtonConfirmsAndClosesEveryActivity() throws Exception {
		HtmlModeActivity page = openFromHome();
		View stop = page.findViewById(R.id.html_stop);
		long now = SystemClock.uptimeMillis();

		// A down and an up at the same point, 50 ms apart, form a tap on the floating button. This
		// path's dialog carries the pageLoadError message, yet OK still exits with status 0.
		stop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		stop.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(page.getString(R.string.pageLoadError), shadowOf(dialog).getMessage().toString());
		assertEverythingClosed(page, confirmExit(dialog));
	}

	@Test
	public void backKeyOnTheFirstPageExitsOnlyWhenPressedTwiceInTwoSeconds() throws Exception {
		HtmlModeActivity page = openFromHome();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The first back press only shows a toast.
		assertEquals(page.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
		// 3 s of looper time lets the two-second window lapse, so the next press starts the window
		// again instead of exiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(page.isFinishing());
		// A third press inside the new window finishes both the page and home.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(page.isFinishing());
		assertTrue(home.isFinishing());
	}
}
