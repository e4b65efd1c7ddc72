/*
 * Robolectric tests for the home activity main and for BaseActivity, each run against a ShopServer
 * started fresh for that test. The home tests check three things: the server's home list fills the
 * adapter, an unreachable server raises an error dialog, and unknown or login-gated actions are
 * refused. The BaseActivity tests build it with the web page entry as its ActionItem extra. They
 * then drive the slide-out menu, the title and the tip view through clicks, touches and the main
 * looper's clock.
 */
package cn.ralrotra.client3784638;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
	private ShopServer server;

	@Before
	public void setUp() {
		// A new server per test, stopped in tearDown, so every test starts from the server's
		// initial data.
		server = AppTestSupport.startServer();
		// Both fields are static and shared with the app. An empty login string means nobody is
		// logged in, and main refills homeItems from the server, so both are reset to keep one
		// test's login and entries out of the next.
		UrlConfig.loginString = "";
		main.homeItems = new ArrayList();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Returns the most recent alert dialog's message, or null when none has been shown yet, so a
	 * waitFor can poll it.
	 */
	private String latestDialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void startShowsTheServersHomeEntries() throws Exception {
		main activity = AppTestSupport.startMain();
		// The adapter must hold exactly one row per entry of the server's home list, and the first
		// row's title must equal the first entry's Title field.
		assertEquals(server.list("home").length(), activity.adapter.getCount());
		ListView list = (ListView) activity.findViewById(R.id.home_list);
		TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.home_item_title);
		assertEquals(server.list("home").getJSONObject(0).getString("Title"), first.getText().toString());
	}

	@Test
	public void startWithoutServerShowsError() throws Exception {
		// With the server stopped before the activity is built, the home request fails. The error
		// dialog arrives asynchronously, hence the wait, and the adapter stays empty.
		server.stop();
		main activity = Robolectric.buildActivity(main.class).setup().get();
		AppTestSupport.waitFor(() -> latestDialogMessage() != null);
		assertEquals(activity.getString(R.string.error_server), latestDialogMessage());
		assertEquals(0, activity.adapter.getCount());
		// A server is running again so tearDown has one to stop.
		server = AppTestSupport.startServer();
	}

	@Test
	public void anActionWithoutScreenShowsTheAppsError() throws Exception {
		main activity = AppTestSupport.startMain();
		ActionItem unknown = new ActionItem();
		// An action type with no screen behind it, so launch reports the app's run-error message
		// in a dialog instead of starting an activity.
		unknown.actionType = 99999;
		ActionLauncher.launch(activity, unknown, null);
		assertEquals(activity.getString(R.string.action_runnterror), latestDialogMessage());
	}

	@Test
	public void accessCheckedEntryAsksForLoginFirst() throws Exception {
		main activity = AppTestSupport.startMain();
		// The entry with type 260 is access-checked. Without a login it only shows a toast and
		// opens neither a dialog nor an activity.
		AppTestSupport.homeRow(activity, 260).performClick();
		assertEquals(activity.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Storing a server token and calling onResume lets the activity see the login, so the
		// second tap starts BaseActivity.
		UrlConfig.loginString = server.login("zhangsan");
		activity.onResume();
		AppTestSupport.homeRow(activity, 260).performClick();
		AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(BaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Starts main first so homeItems is filled from the server, then builds BaseActivity with the
	 * web page entry as its ActionItem extra.
	 */
	private BaseActivity startBase() throws Exception {
		AppTestSupport.startMain();
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BaseActivity.class);
		intent.putExtra("ActionItem", webEntry());
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	/**
	 * Returns the first home item with action type 270, which these tests open in
	 * HtmlModeActivity, and fails the test if the server lists none.
	 */
	private ActionItem webEntry() {
		for (int i = 0; i < main.homeItems.size(); i++) {
			if (((ActionItem) main.homeItems.get(i)).actionType == 270)
				return (ActionItem) main.homeItems.get(i);
		}
		throw new AssertionError("no web page entry");
	}

	private View page(BaseActivity activity) {
		return activity.findViewById(R.id.base_page);
	}

	private void openMenu(BaseActivity activity) throws Exception {
		activity.findViewById(R.id.base_menu_button).performClick();
		// The open position is two thirds of the screen width in integer arithmetic, for example
		// 720 gives 480. The wait ends when the page's translation reaches it.
		int open = activity.screenWidth * 2 / 3;
		AppTestSupport.waitFor(() -> page(activity).getTranslationX() == open);
	}

	@Test
	public void menuRowSelectsItsEntryAndSlidesBack() throws Exception {
		BaseActivity activity = startBase();
		LinearLayout menu = (LinearLayout) activity.findViewById(R.id.base_menu_list);
		// One menu row per home item, in the same order, so the web entry's index in homeItems is
		// also its row index.
		assertEquals(main.homeItems.size(), menu.getChildCount());
		int web = main.homeItems.indexOf(webEntry());
		assertEquals(webEntry().title, ((TextView) menu.getChildAt(web).findViewById(R.id.titled_item_title)).getText().toString());

		openMenu(activity);
		menu.getChildAt(web).performClick();
		// Tapping the row slides the page back to 0, marks both the item and its row selected, and
		// starts HtmlModeActivity.
		AppTestSupport.waitFor(() -> page(activity).getTranslationX() == 0);
		assertTrue(webEntry().selected);
		assertTrue(menu.getChildAt(web).isSelected());
		assertEquals(HtmlModeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void titleReopensTheCurrentEntry() throws Exception {
		BaseActivity activity = startBase();
		assertEquals(webEntry().title, activity.titleText.getText().toString());
		// Tapping the title reselects the entry the activity was opened with and starts its screen
		// again.
		activity.titleText.performClick();
		assertTrue(webEntry().selected);
		assertEquals(HtmlModeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void touchOnThePageClosesTheOpenMenu() throws Exception {
		BaseActivity activity = startBase();
		openMenu(activity);
		long now = SystemClock.uptimeMillis();
		// A single down event on the main layout while the menu is open is enough to slide the
		// page back.
		activity.mainLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		AppTestSupport.waitFor(() -> page(activity).getTranslationX() == 0);
	}

	@Test
	public void tipHidesOnTapOnTouchOrAfterFiveSeconds() throws Exception {
		// Three separate activities, one for each way the tip can hide: a tap on it, a touch on
		// the main layout, and time passing.
		BaseActivity tapped = startBase();
		assertEquals(View.VISIBLE, tapped.tipView.getVisibility());
		tapped.tipView.performClick();
		assertEquals(View.GONE, tapped.tipView.getVisibility());

		BaseActivity touched = startBase();
		long now = SystemClock.uptimeMillis();
		touched.mainLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// Idling the main looper runs what the touch posted before the visibility is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.GONE, touched.tipView.getVisibility());

		BaseActivity waited = startBase();
		// After 4 s of looper time the tip still shows; one more second, 5 s in all, hides it.
		ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, waited.tipView.getVisibility());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, waited.tipView.getVisibility());
	}
}
