/*
 * Exercises the shop's cart, checkout, order list, order detail, payment and logistics screens end
 * to end in Robolectric, backed by a stub server whose stored lists (orders, carts, coupons,
 * bonuses, pay trades) the tests read back. Each test starts main, taps a home entry by its action
 * type, and builds every later screen from the intent the app started, handing finished children's
 * results back by hand. Views are located by their text or type through a depth-first search, and
 * background work is awaited by polling, since most screens fill in asynchronously. Amounts in the
 * UI are traced through coupon, shipping and receiver changes and then checked against what the
 * server stored.
 */
package cn.ralrotra.client3784638;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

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

import cn.ralrotra.client3784638.view.WeShopOrderCartView;
import stubserver.OrdersEndpoints;
import stubserver.ShopServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CartItemInfo;
import unnamed.CartCountTask;
import unnamed.PaymentRequester;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	private ShopServer server;

	@Before
	public void setUp() {
		server = AppTestSupport.startServer();
		// Every test starts signed in as this user; tests that need another user call logIn again,
		// which overwrites the saved login string.
		logIn("zhangsan");
		main.homeItems = new ArrayList();
	}

	/** Signs the user in as a login would: main reads the saved login string. */
	private void logIn(String username) {
		// server.login returns the login string, which is stored under the same preferences file
		// and key that main reads at startup.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit()
				.putString("loginstr", server.login(username)).commit();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Starts main and taps its home entry of the type, as the user does. */
	private void tapHome(int type) throws Exception {
		// startMain and homeRow come from AppTestSupport; the click goes through the row's own
		// listener, as a real tap would.
		AppTestSupport.homeRow(AppTestSupport.startMain(), type).performClick();
	}

	/**
	 * Throws rather than returning null, so a missing entry of type 700 fails with a clear message
	 * instead of a later NullPointerException.
	 */
	private static ActionItem cartEntry() {
		for (int i = 0; i < main.homeItems.size(); i++) {
			if (((ActionItem) main.homeItems.get(i)).actionType == 700)
				return (ActionItem) main.homeItems.get(i);
		}
		throw new AssertionError("no cart entry");
	}

	private Intent nextStarted() throws Exception {
		// A one-element array lets the lambda store the intent, since a lambda can only capture
		// effectively final locals.
		Intent[] next = new Intent[1];
		// Reads from the application's shadow so a start from any activity is seen;
		// getNextStartedActivity also consumes the intent, so each call returns the next start in
		// order.
		AppTestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	private BaseActivity openNext() throws Exception {
		// Every screen is built as a BaseActivity from the started intent, whatever component that
		// intent names, so the page shown depends on the intent's contents.
		return Robolectric.buildActivity(BaseActivity.class, nextStarted()).setup().get();
	}

	/** Hands the finished child's result to the screen that started it for result. */
	private void returnResult(BaseActivity parent, Activity child) {
		// The child must already have finished, otherwise its result code and intent are not
		// final.
		assertTrue(child.isFinishing());
		// Robolectric does not pass results between separately built activities, so the child's
		// result is handed to the parent here under request code 60234.
		parent.onActivityResult(60234, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** The first view of the type under root whose text is text (or holds part, when part is set). */
	private static View find(View root, Class type, String text, boolean part) {
		// Pre-order search: root itself is checked before its children. With text null any view of
		// the type matches; with text set only a TextView can match, by exact text or by substring
		// when part is true.
		if (type.isInstance(root) && (text == null || (root instanceof TextView
				&& (part ? ((TextView) root).getText().toString().contains(text) : ((TextView) root).getText().toString().equals(text)))))
			return root;
		// The ViewGroup test sits in the loop condition, so a leaf view simply skips the loop and
		// yields null.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), type, text, part);
			if (found != null)
				return found;
		}
		return null;
	}

	private static TextView text(View root, String text) {
		return (TextView) find(root, TextView.class, text, false);
	}

	private static TextView textWith(View root, String part) {
		return (TextView) find(root, TextView.class, part, true);
	}

	private static ListView list(View root) {
		return (ListView) find(root, ListView.class, null, false);
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns "" when no alert dialog has been shown yet, so waits on message() keep polling
		// instead of failing on null.
		return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
	}

	private JSONObject lastOrder() throws Exception {
		JSONArray orders = server.list("orders");
		// The server appends new orders to this list, so the last element is the order placed most
		// recently.
		return orders.getJSONObject(orders.length() - 1);
	}

	@Test
	public void cartListsTheGoodsOfEachShop() throws Exception {
		tapHome(700);
		BaseActivity cart = openNext();
		ListView list = list(cart.mainLayout);
		assertEquals(2, list.getAdapter().getCount());
		View first = row(list, 0);
		// Position 0 carries the first shop's first item; the second row repeats the shop field
		// for the other shop and shows its header, marking where a new shop's group starts.
		assertEquals("王五百货", ((TextView) first.findViewById(R.id.cart_shop)).getText().toString());
		assertEquals("纯棉毛巾 白色", ((TextView) first.findViewById(R.id.cart_title)).getText().toString());
		assertEquals("×2", ((TextView) first.findViewById(R.id.cart_count)).getText().toString());
		assertEquals("李四数码", ((TextView) row(list, 1).findViewById(R.id.cart_shop)).getText().toString());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.cart_header).getVisibility());
		assertTrue(text(cart.mainLayout, "合计：¥124.00") != null);
	}

	@Test
	public void cartBadgeShowsTheServersCount() throws Exception {
		// Zeroing the static count first means the wait below can only pass once a fresh fetch
		// from the server sets it to 3.
		MyApplication.cartCount = 0;
		main home = AppTestSupport.startMain();
		AppTestSupport.waitFor(() -> MyApplication.cartCount == 3);
		ListView list = (ListView) home.findViewById(R.id.home_list);
		int cartRow = main.homeItems.indexOf(cartEntry());
		TextView homeBadge = (TextView) list.getAdapter().getView(cartRow, null, list).findViewById(R.id.home_item_badge);
		assertEquals("3", homeBadge.getText().toString());
		assertEquals(View.VISIBLE, homeBadge.getVisibility());

		// Reset again so the cart screen's badge must come from its own fetch, not from the value
		// main left behind.
		MyApplication.cartCount = 0;
		tapHome(700);
		BaseActivity cart = openNext();
		TextView badge = (TextView) ((ViewGroup) cart.findViewById(R.id.base_title_right)).getChildAt(0);
		AppTestSupport.waitFor(() -> badge.getText().toString().equals("3"));
		assertEquals(3, MyApplication.cartCount);
		assertEquals(View.VISIBLE, badge.getVisibility());

		TextView hidden = new TextView(cart);
		// The last argument false leaves the badge hidden: the text is still filled with the
		// count, but visibility ends up GONE.
		new CartCountTask(cart, hidden, null, false).execute();
		AppTestSupport.waitFor(() -> hidden.getText().toString().equals("3"));
		assertEquals(View.GONE, hidden.getVisibility());
	}

	@Test
	public void checkoutSumsEachGroupsShippingAndAppliesAGroupsCoupon() throws Exception {
		tapHome(701);
		BaseActivity checkout = openNext();
		WeShopOrderCartView view = (WeShopOrderCartView) checkout.mainLayout.getChildAt(0);
		TextView total = WeShopOrderCartView.totalViewOf(view);
		// Worked total: 138.00 with the default receiver; choosing the coupon at position 1 takes
		// off 5 for 133.00, then a receiver the shop cannot ship to drops the 8.00 shipping line
		// for 125.00.
		AppTestSupport.waitFor(() -> total.getText().toString().equals("合计：¥138.00"));
		assertTrue(WeShopOrderCartView.receiverNameViewOf(view).getText().toString().contains("张三  浙江省杭州市"));

		// Entry 0 under key 1 of infoMap is the shipping line of the first group, and the test
		// keeps this same object to see its subtitle change later.
		CartItemInfo shipping = (CartItemInfo) ((ArrayList) view.infoMap.get(Integer.valueOf(1))).get(0);
		assertEquals("快递", shipping.title);
		assertEquals("¥8.00", shipping.subtitle);
		View towel = row(list(view), 0);
		towel.findViewById(R.id.ordercart_coupon_section).performClick();
		ListView coupons = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("5元优惠券", ((TextView) row(coupons, 1)).getText().toString());
		// Clicks the list item directly, as the dialog's item listener would receive it, rather
		// than going through touch events.
		coupons.performItemClick(null, 1, 1);
		assertEquals("合计：¥133.00", total.getText().toString());

		// The first child of the checkout view opens the receiver list, which must come up as
		// action type 210.
		view.getChildAt(0).performClick();
		BaseActivity receivers = openNext();
		assertEquals(210, receivers.actionItem.actionType);
		// Picks the receiver whose row text contains this city; selecting it finishes the list
		// with a result that returnResult then delivers to the checkout.
		textWith(receivers.mainLayout, "拉萨").performClick();
		returnResult(checkout, receivers);
		AppTestSupport.waitFor(() -> total.getText().toString().equals("合计：¥125.00"));
		assertEquals("该地区暂不支持配送", shipping.subtitle);
	}

	@Test
	public void submitWithoutReceiverAsksForOneThenPlacesTheOrder() throws Exception {
		// Switches to a user with no saved receiver, so the first submit is refused with the
		// receiver prompt.
		logIn("lisi");
		tapHome(701);
		BaseActivity checkout = openNext();
		WeShopOrderCartView view = (WeShopOrderCartView) checkout.mainLayout.getChildAt(0);
		text(view, "提交订单").performClick();
		// The order must not be placed yet; the prompt appears as an alert and no screen is
		// started.
		assertEquals("请填写收货地址！", message());

		view.getChildAt(0).performClick();
		BaseActivity form = openNext();
		assertEquals(211, form.actionItem.actionType);
		// The four inputs are the first four children of the form's first child, in this order:
		// name, phone, city, street address.
		EditText[] inputs = new EditText[4];
		for (int i = 0; i < 4; i++)
			inputs[i] = (EditText) ((ViewGroup) form.mainLayout.getChildAt(0)).getChildAt(i);
		inputs[0].setText("李四");
		inputs[1].setText("13800138002");
		inputs[2].setText("杭州市");
		inputs[3].setText("滨江区江南大道1号");
		text(form.mainLayout, "保存").performClick();
		// Saving talks to the server, so the form finishes asynchronously and the test waits
		// before taking its result.
		AppTestSupport.waitFor(() -> form.isFinishing());
		returnResult(checkout, form);
		AppTestSupport.waitFor(() -> WeShopOrderCartView.totalViewOf(view).getText().toString().equals("合计：¥105.00"));

		View group = row(list(view), 1);
		((EditText) group.findViewById(R.id.ordercart_comment)).setText("请尽快发货");
		text(view, "提交订单").performClick();
		BaseActivity done = openNext();
		assertTrue(done.getIntent().getBooleanExtra("buyok", false));
		// The checkout ends with result code 10009 after the order goes through, and the cart
		// stored for this user is emptied on the server.
		assertEquals(10009, shadowOf(checkout).getResultCode());
		JSONObject order = lastOrder();
		assertEquals("lisi", order.getString("User"));
		assertEquals(3, order.getInt("State"));
		assertEquals("请尽快发货", order.getString("Comment"));
		assertEquals("105.00", order.getString("Total"));
		assertEquals(0, server.find("carts", "User", "lisi").getJSONArray("Items").length());

		text(done.mainLayout, "完成").performClick();
		// The done screen's finish button closes it with result code 1.
		assertEquals(1, shadowOf(done).getResultCode());
		assertTrue(done.isFinishing());
	}

	/**
	 * Opens the receiver list, picks the row containing city, returns the result and waits until
	 * the recomputed total reads total, so the next step sees settled prices.
	 */
	private void pickReceiver(BaseActivity checkout, WeShopOrderCartView view, String city, String total) throws Exception {
		view.getChildAt(0).performClick();
		BaseActivity receivers = openNext();
		textWith(receivers.mainLayout, city).performClick();
		returnResult(checkout, receivers);
		AppTestSupport.waitFor(() -> WeShopOrderCartView.totalViewOf(view).getText().toString().equals(total));
	}

	private static void pickCoupon(WeShopOrderCartView view, int position) {
		// Coupon choices live in the first row's coupon section; position 0 in its list is the
		// no-coupon choice, since picking it leaves the order with a Discount of 0.00.
		row(list(view), 0).findViewById(R.id.ordercart_coupon_section).performClick();
		((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, position, position);
	}

	@Test
	public void retriedSubmitSendsOnlyTheCurrentCouponAndComment() throws Exception {
		tapHome(701);
		BaseActivity checkout = openNext();
		WeShopOrderCartView view = (WeShopOrderCartView) checkout.mainLayout.getChildAt(0);
		AppTestSupport.waitFor(() -> WeShopOrderCartView.totalViewOf(view).getText().toString().equals("合计：¥138.00"));
		EditText comment = (EditText) row(list(view), 1).findViewById(R.id.ordercart_comment);
		comment.setText("周末送");
		pickCoupon(view, 1);
		pickReceiver(checkout, view, "拉萨", "合计：¥125.00");
		text(view, "提交订单").performClick();
		// The first submit fails on the receiver the shop cannot ship to, after the coupon and
		// comment were set.
		AppTestSupport.waitFor(() -> message().contains("暂不支持配送"));

		// Undoing the coupon, comment and receiver before retrying checks that the second request
		// carries only the current choices: the stored order has no discount and no comment, and
		// user coupon 2 is still unused.
		pickCoupon(view, 0);
		comment.setText("");
		pickReceiver(checkout, view, "杭州", "合计：¥138.00");
		text(view, "提交订单").performClick();
		JSONObject order = server.find("orders", "OrderID", nextStarted().getStringExtra("TIDs"));
		assertEquals("0.00", order.getString("Discount"));
		assertEquals("", order.getString("Comment"));
		assertFalse(server.find("userCoupons", "ID", 2).getBoolean("Used"));
	}

	@Test
	public void submitOfUnpaidGroupOpensPayment() throws Exception {
		tapHome(701);
		BaseActivity checkout = openNext();
		WeShopOrderCartView view = (WeShopOrderCartView) checkout.mainLayout.getChildAt(0);
		AppTestSupport.waitFor(() -> WeShopOrderCartView.totalViewOf(view).getText().toString().endsWith("138.00"));
		// Passes row 1's view as the view to recycle for position 3, so the comment must end up
		// with position 3's group and not with the group row 1 was built for.
		View note = list(view).getAdapter().getView(3, row(list(view), 1), list(view));
		((EditText) note.findViewById(R.id.ordercart_comment)).setText("周末送");
		text(view, "提交订单").performClick();
		Intent pay = nextStarted();
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		// The submit yields two orders: the one named by TIDs goes to payment with state 5, total
		// 33.00 and no comment, while the last stored order has state 3 and carries the comment.
		JSONObject paid = server.find("orders", "OrderID", pay.getStringExtra("TIDs"));
		assertEquals(5, paid.getInt("State"));
		assertEquals("33.00", paid.getString("Total"));
		assertEquals("", paid.getString("Comment"));
		assertEquals(3, lastOrder().getInt("State"));
		assertEquals("周末送", lastOrder().getString("Comment"));
	}

	@Test
	public void buyNowRepricesWithCouponAndBonus() throws Exception {
		tapHome(230);
		BaseActivity confirm = openNext();
		View page = confirm.mainLayout.getChildAt(0);
		// Worked price: 20.50 before any choice, 15.50 after the coupon at position 1 takes off 5,
		// 12.50 after the bonus at position 1 takes off 3.
		assertTrue(text(page, "¥20.50") != null);

		textWith(page, "优惠券").performClick();
		// The coupon choices come in a plain dialog whose list is found in its window, while the
		// bonus choices come in an alert dialog's list view.
		ListView coupons = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertEquals(2, coupons.getAdapter().getCount());
		coupons.performItemClick(null, 1, 1);
		AppTestSupport.waitFor(() -> text(page, "¥15.50") != null);

		textWith(page, "红包").performClick();
		((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, 1, 1);
		AppTestSupport.waitFor(() -> text(page, "¥12.50") != null);

		text(page, "提交订单").performClick();
		Intent pay = nextStarted();
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("12.50", lastOrder().getString("Total"));
		assertTrue(server.find("bonuses", "ID", 1).getBoolean("Used"));
	}

	@Test
	public void myOrdersPagesByTwentyAndConfirmsReceipt() throws Exception {
		// Adds orders 100 to 120 for the default user, so there are more orders than fit on one
		// page of 20.
		for (int i = 0; i < 21; i++)
			server.list("orders").put(new JSONObject(paidOrderJson(100 + i)));
		tapHome(702);
		BaseActivity orders = openNext();
		ListView list = list(orders.mainLayout);
		// The adapter holds one row more than the orders shown, so subtracting 1 leaves the order
		// count: 20 on the first page.
		assertEquals(20, list.getAdapter().getCount() - 1);
		String login = UrlConfig.loginString;
		// Clearing the login string makes the next page request fail with the login prompt;
		// restoring it lets the retry load the remaining 4 orders, 24 in all.
		UrlConfig.loginString = "";
		((cn.ralrotra.client3784638.component.XListView) list).startLoadMore();
		AppTestSupport.waitFor(() -> message().equals("请先登录"));
		UrlConfig.loginString = login;
		((cn.ralrotra.client3784638.component.XListView) list).startLoadMore();
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() - 1 == 24);

		View shipped = row(list, 23);
		assertEquals("待收货", ((TextView) shipped.findViewById(R.id.myorder_subtitle)).getText().toString());
		assertEquals("共1件商品", ((TextView) shipped.findViewById(R.id.order_count)).getText().toString());
		shipped.findViewById(R.id.myorder_second_action).performClick();
		// Confirming receipt asks first, and only the positive button goes on to the evaluation
		// screen of type 242.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		BaseActivity evaluate = openNext();
		assertEquals(242, evaluate.actionItem.actionType);
		assertTrue(evaluate.actionItem.actionParam.startsWith("OrderID=1&GoodsID=1"));
		assertTrue(evaluate.actionItem.actionParam.contains("&OID=1&toUID=3"));
	}

	/**
	 * A stored order for the default user with one item and an amount breakdown where Goods 99.00
	 * plus Shipping 6.00 gives Total 105.00.
	 */
	private static String paidOrderJson(int id) {
		return "{\"OrderID\":" + id + ",\"User\":\"zhangsan\",\"ShopID\":2,\"State\":3,\"Time\":\"2026-12-12 10:00:00\",\"ReceiverID\":1,"
				+ "\"Items\":[{\"ItemID\":9,\"GoodsID\":101,\"SkuID\":1011,\"Name\":\"蓝牙耳机 黑色\",\"Price\":\"99.00\",\"Count\":1}],"
				+ "\"Goods\":\"99.00\",\"Discount\":\"0.00\",\"Shipping\":\"6.00\",\"Total\":\"105.00\"}";
	}

	@Test
	public void orderWithoutGoodsTakesAnEmptyRow() throws Exception {
		// Same order but with state 5 and an empty Items array, to check how the list draws an
		// order with no goods.
		server.list("orders").put(new JSONObject(paidOrderJson(100)).put("State", 5).put("Items", new JSONArray()));
		tapHome(702);
		ListView list = list(openNext().mainLayout);
		assertNotNull(row(list, 0));
		// Position 0 yields a view with no TextView at all even when handed row 1's view to
		// recycle, so an order row is never reused for it.
		assertNull(find(list.getAdapter().getView(0, row(list, 1), list), TextView.class, null, false));
		assertEquals("已完成", ((TextView) row(list, 1).findViewById(R.id.myorder_subtitle)).getText().toString());
	}

	@Test
	public void emptyOrderListShowsTheHintOfItsState() throws Exception {
		ActionItem cancelled = new ActionItem();
		cancelled.actionType = 702;
		// Launched directly with its own parameter instead of through a home entry, to reach a
		// list that has no orders in it.
		cancelled.actionParam = "Status=6";
		ActionLauncher.launch(AppTestSupport.startMain(), cancelled, null);
		BaseActivity orders = openNext();
		// The empty hint's container is the parent of its text, and it is that container that must
		// be visible.
		assertEquals(View.VISIBLE, ((View) text(orders.mainLayout, "没有已取消的订单").getParent()).getVisibility());
	}

	private BaseActivity openOrder(int position) throws Exception {
		tapHome(702);
		BaseActivity orders = openNext();
		// Tapping an order row opens its detail screen, which is returned for the payment and
		// logistics tests.
		row(list(orders.mainLayout), position).performClick();
		return openNext();
	}

	@Test
	public void paidOrderDetailReloadsFromTheServer() throws Exception {
		BaseActivity detail = openOrder(1);
		assertTrue(text(detail.mainLayout, "状态：待付款") != null);
		text(detail.mainLayout, "付款").performClick();
		Intent payIntent = nextStarted();
		assertEquals(3, payIntent.getLongExtra("toUID", 0));
		WeShopPayActivity pay = Robolectric.buildActivity(WeShopPayActivity.class, payIntent).setup().get();
		// Makes the stubbed payment call report success, so the pay screen finishes with result
		// code 60235.
		PaymentRequester.answerPaid();
		text(pay.getWindow().getDecorView(), "支付宝").performClick();
		AppTestSupport.waitFor(() -> pay.isFinishing());
		assertEquals(60235, shadowOf(pay).getResultCode());
		// Marks the trade paid on the server before the result is delivered, because the detail
		// screen reloads from the server on that result and must then see the new state.
		OrdersEndpoints.providerPaid(server, server.list("payTrades").getJSONObject(0).getString("TradeNo"));
		returnResult(detail, pay);
		AppTestSupport.waitFor(() -> text(detail.mainLayout, "状态：待发货") != null);
	}

	@Test
	public void unpaidPaymentShowsItsOutcomeAndKeepsTheOrderUnpaid() throws Exception {
		BaseActivity detail = openOrder(1);
		text(detail.mainLayout, "付款").performClick();
		WeShopPayActivity pay = Robolectric.buildActivity(WeShopPayActivity.class, nextStarted()).setup().get();
		text(pay.getWindow().getDecorView(), "支付宝").performClick();
		// Without answerPaid the payment reports cancellation, and the pay screen stays open so
		// another method can be tried.
		AppTestSupport.waitFor(() -> message().equals("支付已取消，订单尚未付款"));
		assertFalse(pay.isFinishing());
		text(pay.getWindow().getDecorView(), "银联支付").performClick();
		AppTestSupport.waitFor(() -> message().equals(pay.getString(R.string.pay_plugin_missing)));
		// Neither failed attempt changes the server's order, which keeps state 5.
		assertEquals(5, server.find("orders", "OrderID", 2).getInt("State"));

		pay.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> pay.isFinishing());
		// Keeps the current state view so the wait below can tell that the detail screen rebuilt
		// its views after reloading, even though the text stays the same.
		TextView state = text(detail.mainLayout, "状态：待付款");
		returnResult(detail, pay);
		AppTestSupport.waitFor(() -> text(detail.mainLayout, "状态：待付款") != state);
		assertNotNull(text(detail.mainLayout, "状态：待付款"));
	}

	@Test
	public void logisticsLabelsDatesAndSwitchesParcels() throws Exception {
		BaseActivity detail = openOrder(2);
		text(detail.mainLayout, "查看物流").performClick();
		BaseActivity logistics = openNext();
		ListView list = list(logistics.mainLayout);
		// The first parcel has four tracking entries, and the screen fills them in asynchronously.
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 4);
		SimpleDateFormat day = new SimpleDateFormat("MM-dd");
		// Expected labels: today as MM-dd, the yesterday string, none for the third row (its label
		// hidden or blank), and seven days back as MM-dd. 86400000 ms is one day.
		String[] labels = { day.format(new Date()), logistics.getString(R.string.logistic_yesterday), "",
				day.format(new Date(System.currentTimeMillis() - 7 * 86400000L)) };
		for (int i = 0; i < 4; i++) {
			TextView label = (TextView) row(list, i).findViewById(R.id.item_weshoplogistic_extra);
			// A hidden label counts as "", so the third row passes whether its label is hidden or
			// blank.
			assertEquals(labels[i], label.getVisibility() == View.VISIBLE ? label.getText().toString() : "");
		}
		assertTrue(textWith(logistics.mainLayout, "包裹已发出") != null);
		// Tapping the second parcel's tab reloads the list with that parcel's two entries, the
		// second labeled nine days back.
		text(logistics.mainLayout, "包裹2").performClick();
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("快件已签收", ((TextView) row(list, 0).findViewById(R.id.item_weshoplogistic_content)).getText().toString());
		TextView weekBefore = (TextView) row(list, 1).findViewById(R.id.item_weshoplogistic_extra);
		assertEquals(day.format(new Date(System.currentTimeMillis() - 9 * 86400000L)), weekBefore.getText().toString());
	}
}
