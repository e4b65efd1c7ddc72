/*
 * Robolectric tests for the coupon screens, the friend feed and the chat screen, each reached by
 * tapping a titled home entry and building the activity the tap started. Every test starts a fresh
 * ShopServer and empties the static homeItems list. It then logs in the default user, writing the
 * token to both the login shared preferences and UrlConfig.loginString. Seeding adds rows straight
 * into the server's JSON lists before a screen loads or refreshes, and assertions read those lists
 * back through count and find. Results land on the main looper, so the local waitFor advances its
 * clock in 100 ms steps so that delayed posts run too.
 */
package cn.ralrotra.client3784638;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3784638.component.MySendMessage;
import cn.ralrotra.client3784638.component.XListView;
import cn.ralrotra.client3784638.view.MListView;
import cn.ralrotra.client3784638.view.WeShopFriendDynamicView;
import cn.ralrotra.client3784638.view.WeShopMessageHistroyListView;
import stubserver.ShopServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.UrlConfig;
import unnamed.WebModeInfo;

@RunWith(RobolectricTestRunner.class)
public class CouponsSocialTest {
	private ShopServer server;

	@Before
	public void setUp() {
		// homeItems is static and refilled by main, so it is emptied before the first tap. Tests
		// that need another user, or none, call login again after this.
		server = AppTestSupport.startServer();
		main.homeItems = new ArrayList();
		login("zhangsan");
	}

	@After
	public void tearDown() {
		// The login string is static and would otherwise carry into the next test.
		server.stop();
		UrlConfig.loginString = "";
	}

	private void login(String username) {
		// A null username means logged out: the empty token is written in both places instead of a
		// server token.
		String token = username == null ? "" : server.login(username);
		// Writing the same token to the preferences and to the static field keeps the two in step.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("loginstr", token).commit();
		UrlConfig.loginString = token;
	}

	/** Idles the main looper in steps of 100 ms of its clock, so delayed posts run too. */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		AppTestSupport.waitFor(() -> {
			// Each poll first moves the looper clock by 100 ms, then checks the condition. The
			// repeated polling itself comes from AppTestSupport.waitFor.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return condition.call();
		});
	}

	/** Starts main and taps the home entry with the title. */
	private main tap(String title) throws Exception {
		main home = AppTestSupport.startMain();
		ListView list = (ListView) home.findViewById(R.id.home_list);
		int position = -1;
		// When several entries share the title, the last matching one is tapped.
		for (int i = 0; i < main.homeItems.size(); i++) {
			if (((ActionItem) main.homeItems.get(i)).title.equals(title))
				position = i;
		}
		// performClick on the adapter's row view fires whatever click listener that row carries.
		list.getAdapter().getView(position, null, list).performClick();
		return home;
	}

	/** Taps the home entry with the title and returns the intent that it started. */
	private Intent tapHome(String title) throws Exception {
		main home = tap(title);
		// Polls until the tap has recorded a started activity; getNextStartedActivity then
		// consumes that intent.
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		return shadowOf(home).getNextStartedActivity();
	}

	private MyCouponActivity openCoupons(String title) throws Exception {
		Intent intent = tapHome(title);
		// Fails at once if the entry led somewhere other than MyCouponActivity; otherwise the same
		// intent builds and starts it.
		assertEquals(MyCouponActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
	}

	private BaseActivity openBase(Intent intent) {
		assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	private static <T> T child(BaseActivity activity, Class<T> type) {
		// The screen's content view is looked up among the main layout's direct children, and the
		// first instance of the type is returned.
		for (int i = 0; i < activity.mainLayout.getChildCount(); i++) {
			if (type.isInstance(activity.mainLayout.getChildAt(i)))
				return type.cast(activity.mainLayout.getChildAt(i));
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static ListView listIn(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof ListView)
				return (ListView) group.getChildAt(i);
		}
		throw new AssertionError("no list");
	}

	/** The rows the list shows, headers and footers left out. */
	private static int rows(ListView list) {
		if (list.getAdapter() == null)
			return 0;
		// For example, an adapter count of 22 with one header and no footer gives 21 rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static View row(ListView list, int index) {
		// Indexes skip the headers, so index 0 is always the first data row.
		return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Counts the entries of the server list key whose field, read as a string, equals value's
	 * string form. For example, CouponID 3 is compared as the text 3. A missing field reads as an
	 * empty string.
	 */
	private int count(String key, String field, Object value) throws Exception {
		JSONArray all = server.list(key);
		int n = 0;
		for (int i = 0; i < all.length(); i++) {
			if (String.valueOf(value).equals(all.getJSONObject(i).optString(field)))
				n++;
		}
		return n;
	}

	private void addCoupons(String username, int count) throws Exception {
		// Adds unused coupon rows with coupon ID 2 and IDs from 100 upward straight into the
		// server list; a count of 20 gives IDs 100 to 119.
		for (int i = 0; i < count; i++)
			server.list("userCoupons").put(new JSONObject().put("ID", 100 + i).put("User", username)
					.put("CouponID", 2).put("Used", false));
	}

	private void redeem(MyCouponActivity activity, String code) {
		XListView list = MyCouponActivity.getListView(activity);
		// Row 0's click opens the redeem dialog. The code is typed and OK pressed, and the dialog
		// must close at once whatever the outcome.
		list.getAdapter().getView(0, null, list).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.coupon_code)).setText(code);
		dialog.findViewById(R.id.coupon_redeem_ok).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void myCouponsLoadPageByPageFromHome() throws Exception {
		// With 20 extra coupons the first load shows 22 rows and lastPage stays false, so another
		// page remains.
		addCoupons("zhangsan", 20);
		MyCouponActivity activity = openCoupons("我的优惠券");
		XListView list = MyCouponActivity.getListView(activity);
		waitFor(() -> rows(list) == 22);
		assertEquals("全场满100减10元", text(row(list, 0), R.id.coupon_name));
		assertEquals("满100减10", text(row(list, 0), R.id.coupon_amount));
		assertEquals("李四赠送", text(row(list, 20), R.id.coupon_state));
		assertFalse(list.lastPage);

		// The view at index rows(list) is the first one past the data rows, the footer. Its click
		// loads the next page, bringing the total to 25 and setting lastPage.
		row(list, rows(list)).performClick();

		waitFor(() -> rows(list) == 25);
		assertTrue(list.lastPage);
	}

	@Test
	public void noCouponsShowTheEmptyView() throws Exception {
		// Logging in as another user whose list comes back empty shows the empty view and hides
		// the list.
		login("wangwu");
		MyCouponActivity activity = openCoupons("我的优惠券");
		waitFor(() -> MyCouponActivity.getEmptyView(activity).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, MyCouponActivity.getListView(activity).getVisibility());
	}

	@Test
	public void onlyOffersShowOnePageAndNoFooter() throws Exception {
		login("wangwu");
		// A single gift offer is the only row. The list marks itself as on its last page at once,
		// leaving nothing to load.
		server.list("couponGifts").put(new JSONObject().put("LogID", 3).put("User", "wangwu").put("From", "lisi")
				.put("CouponID", 2).put("State", 0));
		XListView list = MyCouponActivity.getListView(openCoupons("我的优惠券"));
		waitFor(() -> rows(list) == 1);
		assertTrue(list.lastPage);
	}

	@Test
	public void availableCouponsListTheUnusedOnesAndTapOpensTheAction() throws Exception {
		MyCouponActivity activity = openCoupons("可用优惠券");
		XListView list = MyCouponActivity.getListView(activity);
		waitFor(() -> rows(list) == 2);
		assertEquals("新人立减5元", text(row(list, 1), R.id.coupon_name));
		assertEquals("5元优惠券", text(row(list, 1), R.id.coupon_amount));
		// This screen leaves getCoupons null.
		assertNull(MyCouponActivity.getCoupons(activity));

		// The positions passed are one above the data index, matching the list's header. Only data
		// row 0 leads to an action, which opens the server's about page in HtmlModeActivity.
		list.performItemClick(row(list, 1), 2, 2);
		assertNull(shadowOf(activity).getNextStartedActivity());
		list.performItemClick(row(list, 0), 1, 1);

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(HtmlModeActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(server.url() + "/web/about.html", ((WebModeInfo) intent.getSerializableExtra("WebModeInfo")).url);
	}

	@Test
	public void noAvailableCouponsShowTheEmptyView() throws Exception {
		login("wangwu");
		MyCouponActivity activity = openCoupons("可用优惠券");
		waitFor(() -> MyCouponActivity.getEmptyView(activity).getVisibility() == View.VISIBLE);
	}

	@Test
	public void redeemingACodeAddsItsCoupon() throws Exception {
		MyCouponActivity activity = openCoupons("我的优惠券");
		XListView list = MyCouponActivity.getListView(activity);
		// The default user starts with 5 rows on this screen.
		waitFor(() -> rows(list) == 5);

		redeem(activity, "WD2026A");

		// The drawn-coupon dialog follows the redeem dialog, so the latest dialog is polled until
		// it holds the drawn-name view.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.coupon_drawn_name) != null);
		Dialog drawn = ShadowDialog.getLatestDialog();
		assertEquals("满200减30元", ((TextView) drawn.findViewById(R.id.coupon_drawn_name)).getText().toString());
		assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
		// Redeeming leaves two rows with coupon ID 3 on the server and marks the code as used.
		assertEquals(2, count("userCoupons", "CouponID", 3));
		assertTrue(server.find("couponCodes", "Code", "WD2026A").getBoolean("Used"));

		// Closing the drawn dialog reloads the list, which grows to 6 with the new coupon at data
		// row 3.
		drawn.findViewById(R.id.coupon_drawn_close).performClick();

		assertFalse(drawn.isShowing());
		waitFor(() -> rows(list) == 6);
		assertEquals("满200减30元", text(row(list, 3), R.id.coupon_name));
	}

	@Test
	public void aUsedOrEmptyCodeDrawsNothing() throws Exception {
		MyCouponActivity activity = openCoupons("我的优惠券");
		waitFor(() -> rows(MyCouponActivity.getListView(activity)) == 5);

		redeem(activity, "WD2026B");

		// A code the server already marks as used ends in a toast, with the progress dialog closed
		// and no coupon added.
		waitFor(() -> "该优惠券码已被使用".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());

		// An empty code leaves the progress dialog closed and adds no toast, so the toast count
		// stays at 1 from the used code. The user still owns 3 coupons.
		redeem(activity, "");

		assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(3, count("userCoupons", "User", "zhangsan"));
	}

	@Test
	public void redeemingWithoutTheServerClosesTheProgressDialog() throws Exception {
		MyCouponActivity activity = openCoupons("我的优惠券");
		waitFor(() -> rows(MyCouponActivity.getListView(activity)) == 5);
		// The app's server URL now points at port 1 on the local host, where the connection is
		// refused, so the redeem request fails.
		activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
				.putString("server_url", "http://127.0.0.1:1").commit();

		redeem(activity, "WD2026A");

		// The progress dialog is open right after OK, closes once the failure comes back, and the
		// general error toast follows.
		assertTrue(MyCouponActivity.getProgressDialog(activity).isShowing());
		waitFor(() -> !MyCouponActivity.getProgressDialog(activity).isShowing());
		waitFor(() -> activity.getString(R.string.abnormal_exception).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void acceptingOrRejectingAnOfferUpdatesTheList() throws Exception {
		MyCouponActivity activity = openCoupons("我的优惠券");
		XListView list = MyCouponActivity.getListView(activity);
		waitFor(() -> rows(list) == 5);
		// Row 0 is an owned coupon without an accept button, while row 3 is a pending offer that
		// shows one.
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.coupon_accept).getVisibility());
		assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.coupon_accept).getVisibility());

		// Accepting keeps 5 rows but turns row 3 into an owned, unused coupon and sets that gift's
		// State to 1. Row 4 is the other pending offer.
		row(list, 3).findViewById(R.id.coupon_accept).performClick();

		waitFor(() -> rows(list) == 5 && "未使用".equals(text(row(list, 3), R.id.coupon_state)));
		assertEquals(1, server.find("couponGifts", "LogID", 1).getInt("State"));
		assertEquals("王五赠送", text(row(list, 4), R.id.coupon_state));

		// Rejecting drops the offer, leaving 4 rows. It sets the gift's State to 2, and the user
		// still owns 4 coupons on the server.
		row(list, 4).findViewById(R.id.coupon_reject).performClick();

		waitFor(() -> rows(list) == 4);
		assertEquals(2, server.find("couponGifts", "LogID", 2).getInt("State"));
		assertEquals(4, count("userCoupons", "User", "zhangsan"));
	}

	@Test
	public void couponListFromAnActionOpensOrEmbedsTheList() throws Exception {
		// The shop coupons entry opens BaseActivity holding an MListView of 2 coupons, none with
		// an accept button.
		BaseActivity activity = openBase(tapHome("本店优惠券"));
		ListView list = child(activity, MListView.class);
		assertEquals(2, rows(list));
		assertEquals("全场满100减10元", text(row(list, 0), R.id.coupon_name));
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.coupon_accept).getVisibility());

		// Launching the same action with the main layout as target appends a second list instead
		// of starting an activity. The wait compares the last child with the first list, so it
		// ends when the new view is added.
		ActionLauncher.launchWithMode(activity, activity.actionItem, "", null, activity.mainLayout);

		waitFor(() -> activity.mainLayout.getChildAt(activity.mainLayout.getChildCount() - 1) != list);
		ListView embedded = (ListView) activity.mainLayout.getChildAt(activity.mainLayout.getChildCount() - 1);
		assertTrue(embedded instanceof MListView);
		assertEquals(2, rows(embedded));
	}

	@Test
	public void shopCouponsNeedALogin() throws Exception {
		// Logged out, the shop coupons entry shows a login dialog and starts nothing. Clicking its
		// first item opens a BaseActivity titled with that item's text.
		login(null);
		main home = tap("本店优惠券");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("请先登录", dialog.getTitle().toString());
		assertEquals("手机登录", dialog.getItems()[0].toString());
		assertNull(shadowOf(home).getNextStartedActivity());
		dialog.clickOnItem(0);
		assertEquals("手机登录", openBase(shadowOf(home).getNextStartedActivity()).titleText.getText().toString());
	}

	@Test
	public void friendFeedShowsPostsAndSharesAndRefreshes() throws Exception {
		// The feed opens with 2 rows: a shared item first and a plain post second. Fewer than a
		// full page came back, so the footer is already finished.
		BaseActivity activity = openBase(tapHome("好友动态"));
		WeShopFriendDynamicView feed = child(activity, WeShopFriendDynamicView.class);
		ListView list = listIn(feed);
		assertEquals(2, rows(list));
		assertEquals("分享了一件商品", text(row(list, 0), R.id.dynamic_label));
		assertEquals("手工月饼礼盒", text(row(list, 0), R.id.dynamic_content));
		assertEquals("今天买到了好吃的点心", text(row(list, 1), R.id.dynamic_content));
		assertEquals("李四", text(row(list, 1), R.id.dynamic_name));
		assertTrue(WeShopFriendDynamicView.getFooter(feed).finished);
		assertEquals("没有更多动态了", WeShopFriendDynamicView.getFooter(feed).getText().toString());
		// Copies the first server post under a new ID and new content; it appears only after a
		// refresh.
		server.list("dynamics").put(new JSONObject(server.list("dynamics").getJSONObject(0).toString())
				.put("ID", 3).put("Content", "周末去新店看看"));

		// Adapter position 0 is the header, and clicking it refreshes the feed, which shows the
		// new post on top.
		list.getAdapter().getView(0, null, list).performClick();

		waitFor(() -> rows(list) == 3);
		assertEquals("周末去新店看看", text(row(list, 0), R.id.dynamic_content));
	}

	@Test
	public void friendFeedLoadsTheNextPageAndLeavesOutDeletedShares() throws Exception {
		JSONArray dynamics = server.list("dynamics");
		// Adds 21 copies with IDs 10 to 30. ID 10 is copied from entry 1 and the rest from entry
		// 0.
		for (int id = 10; id <= 30; id++)
			dynamics.put(new JSONObject(dynamics.getJSONObject(id == 10 ? 1 : 0).toString()).put("ID", id));
		// Entry 2 (ID 10) gets a Source whose Content is JSON null, a deleted share the feed
		// leaves out. Of 23 entries, 20 fill the first page and the footer brings the total to 22.
		dynamics.getJSONObject(2).put("Source", new JSONObject().put("Content", JSONObject.NULL));
		BaseActivity activity = openBase(tapHome("好友动态"));
		WeShopFriendDynamicView feed = child(activity, WeShopFriendDynamicView.class);
		ListView list = listIn(feed);
		assertEquals(20, rows(list));
		assertFalse(WeShopFriendDynamicView.getFooter(feed).finished);

		WeShopFriendDynamicView.getFooter(feed).performClick();

		waitFor(() -> rows(list) == 22);
		assertTrue(WeShopFriendDynamicView.getFooter(feed).finished);
		assertEquals("没有更多动态了", WeShopFriendDynamicView.getFooter(feed).getText().toString());
	}

	@Test
	public void aFeedThatOpenedEmptyPagesAfterARefresh() throws Exception {
		// Another user opens an empty feed. After a friend and 24 posts are added, the header
		// refresh fills a first page of 20 rows and the footer loads the rest, up to 25.
		login("wangwu");
		BaseActivity activity = openBase(tapHome("好友动态"));
		WeShopFriendDynamicView feed = child(activity, WeShopFriendDynamicView.class);
		ListView list = listIn(feed);
		assertEquals(0, rows(list));
		server.list("friends").put(new JSONObject().put("User", "wangwu").put("Friend", "lisi"));
		for (int id = 10; id < 34; id++)
			server.list("dynamics").put(new JSONObject(server.list("dynamics").getJSONObject(0).toString()).put("ID", id));

		list.getAdapter().getView(0, null, list).performClick();
		waitFor(() -> rows(list) == 20);
		WeShopFriendDynamicView.getFooter(feed).performClick();

		waitFor(() -> rows(list) == 25);
	}

	@Test
	public void aRefusedFeedPageEndsItsLoading() throws Exception {
		JSONArray dynamics = server.list("dynamics");
		// 22 entries fill the first page of 20 with more to come, so the footer is live.
		for (int id = 10; id < 30; id++)
			dynamics.put(new JSONObject(dynamics.getJSONObject(0).toString()).put("ID", id));
		BaseActivity activity = openBase(tapHome("好友动态"));
		WeShopFriendDynamicView feed = child(activity, WeShopFriendDynamicView.class);
		ListView list = listIn(feed);
		TextView header = (TextView) list.getAdapter().getView(0, null, list);
		TextView footer = WeShopFriendDynamicView.getFooter(feed);
		// After logging out, the footer and header requests are both refused. Each control's text
		// returns to its idle string, and the 20 rows stay.
		login(null);

		footer.performClick();
		waitFor(() -> footer.getText().toString().equals(activity.getString(R.string.dynamic_more)));
		header.performClick();
		waitFor(() -> header.getText().toString().equals(activity.getString(R.string.dynamic_refresh)));
		assertEquals(20, rows(list));
	}

	@Test
	public void friendFeedNeedsALogin() throws Exception {
		login(null);
		main home = Robolectric.buildActivity(main.class).setup().get();
		AppTestSupport.waitFor(() -> home.adapter.getCount() > 0);
		ListView homeList = (ListView) home.findViewById(R.id.home_list);
		for (int i = 0; i < main.homeItems.size(); i++) {
			// Every home entry with action type 13 is tapped. Logged out, the app shows a login
			// alert and starts no activity.
			if (((ActionItem) main.homeItems.get(i)).actionType == 13)
				homeList.getAdapter().getView(i, null, homeList).performClick();
		}
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	private WeShopMessageHistroyListView openConversation() throws Exception {
		BaseActivity activity = openBase(tapHome("给李四发消息"));
		return child(activity, WeShopMessageHistroyListView.class);
	}

	private void send(WeShopMessageHistroyListView view, String text) {
		MySendMessage bar = WeShopMessageHistroyListView.getInputBar(view);
		MySendMessage.getInputView(bar).setText(text);
		// Child 1 of the input bar is its send control.
		bar.getChildAt(1).performClick();
	}

	@Test
	public void sendingAMessageAppendsItAndClearsTheInput() throws Exception {
		WeShopMessageHistroyListView view = openConversation();
		ListView list = WeShopMessageHistroyListView.getListView(view);
		// The conversation opens with 2 messages: the first shows its time and the second hides
		// it.
		waitFor(() -> rows(list) == 2);
		assertEquals("2026-08-01 10:00:00", text(row(list, 0), R.id.message_time));
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.message_time).getVisibility());

		// The sent message is appended with its time visible, the input is cleared, and the server
		// stores it as chat entry 2.
		send(view, "今晚一起吃饭吗");

		waitFor(() -> rows(list) == 3);
		assertEquals("今晚一起吃饭吗", text(row(list, 2), R.id.message_content));
		assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.message_time).getVisibility());
		assertEquals("", WeShopMessageHistroyListView.getInputBar(view).getMessage());
		assertEquals("今晚一起吃饭吗", server.list("chats").getJSONObject(2).getString("Content"));

		// A second message sent right after the first hides its time.
		send(view, "好的");

		waitFor(() -> rows(list) == 4);
		assertEquals(View.GONE, row(list, 3).findViewById(R.id.message_time).getVisibility());
	}

	@Test
	public void anEmptyMessageIsRefused() throws Exception {
		WeShopMessageHistroyListView view = openConversation();
		ListView list = WeShopMessageHistroyListView.getListView(view);
		waitFor(() -> rows(list) == 2);

		// An empty message only raises a toast: no row is added and the server keeps 2 chats.
		send(view, "");

		waitFor(() -> "消息内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, rows(list));
		assertEquals(2, server.list("chats").length());
	}

	@Test
	public void scrollingToTheTopLoadsOlderMessagesAndBackSetsTheResult() throws Exception {
		for (int id = 3; id <= 22; id++)
			server.list("chats").put(new JSONObject().put("ID", id).put("From", "lisi").put("To", "zhangsan")
					.put("Content", "消息" + id).put("Time", "2026-08-02 10:" + (10 + id) + ":00"));
		WeShopMessageHistroyListView view = openConversation();
		ListView list = WeShopMessageHistroyListView.getListView(view);
		waitFor(() -> rows(list) == 20);
		assertEquals("消息3", text(row(list, 0), R.id.message_content));
		assertTrue(list.getFirstVisiblePosition() > 0);

		// Scrolling to position 0 loads the older page. The 2 earliest messages are put in front
		// and the page counter reaches 2.
		list.setSelection(0);

		waitFor(() -> rows(list) == 22);
		assertEquals("你好，上次推荐的店铺不错", text(row(list, 0), R.id.message_content));
		assertEquals(2, WeShopMessageHistroyListView.getPage(view));

		BaseActivity activity = WeShopMessageHistroyListView.getActivity(view);
		// Back on the hosting BaseActivity leaves its result code at 60235.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(60235, shadowOf(activity).getResultCode());
	}
}
