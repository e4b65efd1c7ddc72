/*
 * Drives the account screens end to end under Robolectric, against a ShopServer started fresh for
 * each test: password and SMS login, agreement links, account changes, the personal center, likes,
 * person detail and logout. Each test reaches a screen the way a user would, by tapping a home
 * entry and then starting whichever activity the previous screen asked for through next. setUp
 * clears static state that would otherwise carry over between tests in the same JVM.
 */
package cn.ralrotra.client3784638;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;
import unnamed.ApiClient;
import unnamed.UrlConfig;
import unnamed.WebModeInfo;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Replaced in every test. startServer also writes its address into the settings preference, so
	 * requests reach this instance.
	 */
	private ShopServer server;

	@Before
	public void setUp() {
		server = AppTestSupport.startServer();
		// Tests that never log in expect an empty login string, and loginWithPhoneAndCode checks
		// that it stays empty after a refused code.
		UrlConfig.loginString = "";
		MyApplication.agreementUrl = "";
		MyApplication.privacyUrl = "";
		// Cleared so that startMain waits for home entries loaded in this test, not ones left by
		// an earlier test.
		main.homeItems = new ArrayList();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Logs the user in as a finished login leaves it: in memory and saved. */
	private String loginAs(String username) {
		// Sets both places a login is kept, the static string sent with requests and the saved
		// loginstr preference, so screens built afterwards see the user either way.
		UrlConfig.loginString = server.login(username);
		// commit writes synchronously, so the preference holds the value before the next screen
		// reads it.
		app().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", UrlConfig.loginString).commit();
		return UrlConfig.loginString;
	}

	/** Taps the home entry of the type and returns the activity it opens. */
	private Activity openHomeEntry(int type) throws Exception {
		main home = AppTestSupport.startMain();
		AppTestSupport.homeRow(home, type).performClick();
		return next(home);
	}

	/** Starts the activity that from has just asked for. */
	private Activity next(Activity from) throws Exception {
		// A one-element array lets the lambda store the intent, because a lambda can only capture
		// effectively final locals.
		Intent[] intent = new Intent[1];
		// Polls because the start can follow a background reply. getNextStartedActivity removes
		// the intent it returns, so each started activity is taken only once.
		AppTestSupport.waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
		// The class comes from the intent's component, so the test builds whatever screen the app
		// chose instead of an assumed one.
		Class<? extends Activity> type = Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through create, start and resume, so its views exist when this
		// returns.
		return Robolectric.buildActivity(type, intent[0]).setup().get();
	}

	private static void clickDialogButton(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
	}

	/**
	 * Home entry 290 opens the options screen. Its account item shows a current-account dialog,
	 * and the positive button of that dialog starts ManageAccountActivity.
	 */
	private ManageAccountActivity openManageAccount() throws Exception {
		Activity options = openHomeEntry(290);
		options.findViewById(R.id.option_account).performClick();
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		return (ManageAccountActivity) next(options);
	}

	/**
	 * Positions follow the list order checked in manageAccountListsItsFourEntries: 0 change
	 * username, 1 change password, 2 log in as another account, 3 personal info.
	 */
	private Activity openAccountItem(int position) throws Exception {
		ManageAccountActivity manage = openManageAccount();
		shadowOf(manage.listView).performItemClick(position);
		return next(manage);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void waitForToast(String text) throws Exception {
		AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String savedLogin() {
		// Empty when nothing is saved, which is what logoutClearsTheLogin expects after a
		// successful logout.
		return app().getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
	}

	@Test
	public void loginWithUsernameAndPassword() throws Exception {
		LoginActivity login = (LoginActivity) openAccountItem(2);
		assertEquals(login.getString(R.string.login_title), login.titleText.getText().toString());

		// With only a username filled in, a submit must produce no toast and must leave the screen
		// open.
		type(login, R.id.login_username, "zhangsan");
		login.findViewById(R.id.login_submit).performClick();
		// The sleep gives any background request time to finish. waitFor(() -> true) then idles
		// the main looper once, so a reply's toast would already be showing when the assertion
		// runs.
		Thread.sleep(300);
		AppTestSupport.waitFor(() -> true);
		assertEquals(0, ShadowToast.shownToastCount());
		assertFalse(login.isFinishing());

		type(login, R.id.login_password, "000000");
		login.findViewById(R.id.login_submit).performClick();
		// A wrong password brings the server's error message as a toast and keeps the screen open.
		waitForToast("用户名或密码错误");
		assertFalse(login.isFinishing());

		// The username is typed with spaces around it, and later assertions expect the saved and
		// fetched names without them.
		type(login, R.id.login_username, " lisi ");
		type(login, R.id.login_password, "654321");
		login.findViewById(R.id.login_submit).performClick();
		AppTestSupport.waitFor(login::isFinishing);
		// The caller receives RESULT_OK, and the preference and static login string hold the same
		// value.
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(savedLogin(), UrlConfig.loginString);
		assertEquals("lisi", app().getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", ""));
		// A user-info request made with the new login string returns the same user, which shows
		// that the server accepts the saved login.
		assertEquals("lisi", ApiClient.fetchUserInfo(login).userName);
	}

	private BaseActivity openPhoneLogin() throws Exception {
		// Home entry 261 opens the phone login screen; its title text identifies the screen.
		BaseActivity activity = (BaseActivity) openHomeEntry(261);
		assertEquals("手机登录", activity.titleText.getText().toString());
		return activity;
	}

	@Test
	public void requestSmsCode() throws Exception {
		BaseActivity activity = openPhoneLogin();
		TextView send = (TextView) activity.findViewById(R.id.weshop_login_send_code);
		// An empty phone number and then a ten-digit one are each rejected with their own toast,
		// and the send button stays enabled.
		send.performClick();
		assertEquals(activity.getString(R.string.input_phone), ShadowToast.getTextOfLatestToast());
		type(activity, R.id.weshop_login_phone, "1380013800");
		send.performClick();
		assertEquals(activity.getString(R.string.input_phone_error), ShadowToast.getTextOfLatestToast());
		assertTrue(send.isEnabled());

		// AsyncTask work is collected into the list and never run, so the countdown cannot
		// re-enable the button, and the number of tasks started can be counted.
		ArrayList<Runnable> countdowns = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor((Executor) countdowns::add);
		type(activity, R.id.weshop_login_phone, "13800138001");
		send.performClick();
		assertFalse(send.isEnabled());
		// One accepted send starts exactly one countdown task.
		assertEquals(1, countdowns.size());
		// The server records each code it issues, so this wait confirms that the request reached
		// it.
		AppTestSupport.waitFor(() -> server.issuedCode("13800138001") != null);

		// A number the server does not know produces an alert dialog carrying the server's
		// message, not a toast.
		type(activity, R.id.weshop_login_phone, "13700000000");
		send.performClick();
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("该手机号尚未注册", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void loginWithPhoneAndCode() throws Exception {
		BaseActivity activity = openPhoneLogin();
		// Discards every AsyncTask submitted from here on, so no countdown runs during this test.
		ShadowPausedAsyncTask.overrideExecutor(command -> { });
		type(activity, R.id.weshop_login_phone, "13800138002");
		activity.findViewById(R.id.weshop_login_send_code).performClick();
		AppTestSupport.waitFor(() -> server.issuedCode("13800138002") != null);
		// The wait above makes sure this read returns the issued code and not null.
		String code = server.issuedCode("13800138002");

		// Picks a code that is sure to differ from the issued one: 111111 if the server happened
		// to issue 000000, otherwise 000000.
		type(activity, R.id.weshop_login_code, code.equals("000000") ? "111111" : "000000");
		activity.findViewById(R.id.weshop_login_submit).performClick();
		waitForToast("验证码错误");
		// A refused code must leave nobody signed in.
		assertEquals("", UrlConfig.loginString);

		type(activity, R.id.weshop_login_code, code);
		activity.findViewById(R.id.weshop_login_submit).performClick();
		waitForToast("登录成功");
		assertTrue(activity.isFinishing());
		assertEquals(savedLogin(), UrlConfig.loginString);
		// The phone login signs in the account the server links to this number, and the options
		// screen's account dialog then names the same account.
		assertEquals("lisi", ApiClient.fetchUserInfo(activity).userName);
		Activity options = openHomeEntry(290);
		options.findViewById(R.id.option_account).performClick();
		assertEquals("当前帐号：lisi", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void agreementLinksOpenTheAgreementOrToastWithoutOne() throws Exception {
		BaseActivity activity = openPhoneLogin();
		activity.findViewById(R.id.weshop_login_link_a).performClick();
		assertEquals(activity.getString(R.string.nolicense_agreement), ShadowToast.getTextOfLatestToast());
		// Clearing the toasts makes sure the next assertion sees a toast raised by the second
		// link, not the one left by the first.
		ShadowToast.reset();
		activity.findViewById(R.id.weshop_login_link_b).performClick();
		assertEquals(activity.getString(R.string.nolicense_agreement), ShadowToast.getTextOfLatestToast());

		// A relative agreement address is joined to the server base, so the WebModeInfo extra
		// carries server.url() + "/web/about.html".
		MyApplication.agreementUrl = "/web/about.html";
		activity.findViewById(R.id.weshop_login_link_a).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(HtmlModeActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(server.url() + "/web/about.html", ((WebModeInfo) page.getSerializableExtra("WebModeInfo")).url);
	}

	@Test
	public void changePassword() throws Exception {
		loginAs("zhangsan");
		ChangePasswordActivity activity = (ChangePasswordActivity) openAccountItem(1);
		assertEquals(activity.getString(R.string.change_password), activity.titleText.getText().toString());

		// A wrong old password brings the server's toast, and the stored password on the server
		// stays unchanged.
		type(activity, R.id.change_password_old, "654321");
		type(activity, R.id.change_password_new, "abcdef");
		activity.findViewById(R.id.change_password_submit).performClick();
		waitForToast("原密码错误");
		assertEquals("123456", server.user("zhangsan").getString("password"));

		type(activity, R.id.change_password_old, "123456");
		activity.findViewById(R.id.change_password_submit).performClick();
		waitForToast("密码修改成功");
		// Success shows a toast first, and the screen finishes after it.
		AppTestSupport.waitFor(activity::isFinishing);
		assertEquals("abcdef", server.user("zhangsan").getString("password"));
		// No captured log message may contain the new password.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			assertFalse(item.msg.contains("abcdef"));
	}

	@Test
	public void changeUsername() throws Exception {
		loginAs("lisi");
		ChangeUsernameActivity activity = (ChangeUsernameActivity) openAccountItem(0);
		assertEquals(activity.getString(R.string.change_username), activity.titleText.getText().toString());

		// A name that another user already has is refused with the server's toast.
		type(activity, R.id.change_username_name, "zhangsan");
		type(activity, R.id.change_username_password, "654321");
		activity.findViewById(R.id.change_username_submit).performClick();
		waitForToast("该用户名已被使用");

		// The password field keeps its text from the previous attempt, so only the name changes
		// here.
		type(activity, R.id.change_username_name, "lisi2");
		activity.findViewById(R.id.change_username_submit).performClick();
		waitForToast("用户名修改成功");
		AppTestSupport.waitFor(activity::isFinishing);
		assertNotNull(server.user("lisi2"));
		// A successful rename is saved to the username preference and is also returned by a fresh
		// user-info request.
		assertEquals("lisi2", app().getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", ""));
		assertEquals("lisi2", ApiClient.fetchUserInfo(activity).userName);
	}

	@Test
	public void manageAccountListsItsFourEntries() throws Exception {
		loginAs("wangwu");
		// loginAs writes only loginstr, so the username that the account dialog shows is saved
		// here.
		app().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", "wangwu").commit();
		Activity options = openHomeEntry(290);
		options.findViewById(R.id.option_account).performClick();
		assertEquals("当前帐号：wangwu", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		ManageAccountActivity manage = (ManageAccountActivity) next(options);

		// The labels and target screens are paired by list position.
		String[] labels = { "修改用户名", "修改密码", "登录其他帐号", "个人信息" };
		Class[] screens = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class };
		for (int i = 0; i < 4; i++) {
			assertEquals(labels[i], manage.listView.getAdapter().getItem(i));
			// The intents are only checked, never built into activities. getNextStartedActivity
			// removes each one, so every pass sees only the start its own click caused.
			shadowOf(manage.listView).performItemClick(i);
			assertEquals(screens[i].getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void personalCenterShowsTheSignedInUser() throws Exception {
		loginAs("zhangsan");
		// Home entry 260 opens the personal center, filled with the signed-in user's nickname and
		// phone.
		BaseActivity activity = (BaseActivity) openHomeEntry(260);
		assertEquals("张三", text(activity.mainLayout, R.id.user_info_nickname));
		assertEquals("13800138001", text(activity.mainLayout, R.id.user_info_phone));

		// Replaces the saved login with one the server does not know, then restarts the launcher
		// so the new value is picked up.
		app().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "expired").commit();
		main home = AppTestSupport.startMain();
		ListView list = (ListView) home.findViewById(R.id.home_list);
		// Tapping the second home row with that login brings the server's log-in-first dialog.
		list.getAdapter().getView(1, null, list).performClick();
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void personalCenterClosesAfterLogoutFromItsOptions() throws Exception {
		loginAs("lisi");
		BaseActivity center = (BaseActivity) openHomeEntry(260);
		center.findViewById(R.id.user_info_options).performClick();
		// getNextStartedActivityForResult keeps the request, so the same intent can start the
		// options screen and later carry its result back.
		Intent intent = shadowOf(center).getNextStartedActivityForResult().intent;
		assertTrue(intent.getBooleanExtra("isFromUserInfo", false));
		OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
		options.findViewById(R.id.option_logout).performClick();
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		AppTestSupport.waitFor(options::isFinishing);
		// 10099 is the result code that UserInfoOptionsListener acts on, and the result intent
		// keeps the isFromUserInfo flag.
		assertEquals(10099, shadowOf(options).getResultCode());
		assertTrue(shadowOf(options).getResultIntent().getBooleanExtra("isFromUserInfo", false));
		// Delivers the options screen's result to the center as the platform would after that
		// screen closes; the center finishes in response.
		shadowOf(center).receiveResult(intent, 10099, shadowOf(options).getResultIntent());
		assertTrue(center.isFinishing());
	}

	@Test
	public void homePageLikeRaisesTheCount() throws Exception {
		loginAs("lisi");
		// Home entry 200009 opens a user's home page showing the name, like count, most recent
		// liker and two posts.
		BaseActivity page = (BaseActivity) openHomeEntry(200009);
		assertEquals("张三", text(page.mainLayout, R.id.personal_center_name));
		assertEquals("获赞 1", text(page.mainLayout, R.id.personal_center_count));
		assertEquals("最近赞过：王五", text(page.mainLayout, R.id.personal_center_data));
		assertEquals(2, ((LinearLayout) page.findViewById(R.id.personal_center_posts)).getChildCount());

		TextView like = (TextView) page.findViewById(R.id.personal_center_status);
		assertEquals("赞一下", like.getText().toString());
		// A first like changes the label to the liked text and raises the count from 1 to 2. The
		// progress view is hidden again once the reply has been handled.
		like.performClick();
		AppTestSupport.waitFor(() -> "已赞".contentEquals(like.getText()));
		assertEquals("获赞 2", text(page.mainLayout, R.id.personal_center_count));
		AppTestSupport.waitFor(() -> page.findViewById(R.id.personal_center_progress).getVisibility() == View.GONE);
	}

	@Test
	public void homePageSecondLikeIsRefused() throws Exception {
		loginAs("wangwu");
		BaseActivity page = (BaseActivity) openHomeEntry(200009);
		TextView like = (TextView) page.findViewById(R.id.personal_center_status);
		assertEquals("已赞", like.getText().toString());
		like.performClick();
		AppTestSupport.waitFor(() -> page.findViewById(R.id.personal_center_progress).getVisibility() == View.GONE);
		assertEquals("获赞 1", text(page.mainLayout, R.id.personal_center_count));
	}

	private static String shownHtml(Activity activity) {
		// The page is shown through loadDataWithBaseURL, so its HTML is read from the last call of
		// that kind.
		return shadowOf((WebView) activity.findViewById(R.id.person_detail_web)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void personDetailShowsThePerson() throws Exception {
		loginAs("zhangsan");
		// Entry 262 shows another user's detail, titled with that user's name; that user's phone
		// number must not appear in the HTML.
		UserInfoActivity activity = (UserInfoActivity) openHomeEntry(262);
		WebView web = (WebView) activity.findViewById(R.id.person_detail_web);
		AppTestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertEquals("李四的资料", activity.titleText.getText().toString());
		assertTrue(shownHtml(activity).contains("<h3>李四</h3>"));
		assertFalse(shownHtml(activity).contains("13800138002"));
	}

	@Test
	public void personDetailOffersTheActionsOfAFailedStatus() throws Exception {
		// Without a login the detail fails, and the status actions row shows three children: the
		// message, a phone login button and a retry button.
		UserInfoActivity activity = (UserInfoActivity) openHomeEntry(262);
		LinearLayout actions = (LinearLayout) activity.findViewById(R.id.person_detail_actions);
		AppTestSupport.waitFor(() -> actions.getChildCount() == 3);
		assertEquals("请先登录", ((TextView) actions.getChildAt(0)).getText().toString());
		assertEquals("手机登录", ((Button) actions.getChildAt(1)).getText().toString());
		assertEquals(activity.getString(R.string.retry), ((Button) actions.getChildAt(2)).getText().toString());

		// After a login made between attempts, retry reloads the detail, and the actions row is
		// hidden once the person is shown.
		loginAs("zhangsan");
		actions.getChildAt(2).performClick();
		AppTestSupport.waitFor(() -> actions.getVisibility() == View.GONE);
		assertTrue(shownHtml(activity).contains("<h3>李四</h3>"));
	}

	@Test
	public void personDetailErrorDialogRetriesOrExits() throws Exception {
		loginAs("wangwu");
		ManageAccountActivity manage = openManageAccount();
		// The server address becomes one the requests cannot reach. This happens after the manage
		// screen opened, so only the detail request fails.
		app().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("server_url", "http://127.0.0.1:1").commit();
		shadowOf(manage.listView).performItemClick(3);
		UserInfoActivity activity = (UserInfoActivity) next(manage);
		assertEquals(activity.getString(R.string.user_info), activity.titleText.getText().toString());
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.retry), first.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		// The positive button retries the request.
		first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits for a different dialog object, which shows that the retry ran and failed again
		// instead of the first dialog lingering.
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
		assertFalse(activity.isFinishing());
		// The negative button of the second dialog closes the detail screen.
		clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
		AppTestSupport.waitFor(activity::isFinishing);
	}

	@Test
	public void ownDetailShowsThePhone() throws Exception {
		loginAs("wangwu");
		// The user's own detail, opened from the manage list, includes the phone number that
		// another user's detail leaves out.
		UserInfoActivity activity = (UserInfoActivity) openAccountItem(3);
		AppTestSupport.waitFor(() -> "王五的资料".contentEquals(activity.titleText.getText()));
		assertTrue(shownHtml(activity).contains("13900139003"));
	}

	@Test
	public void logoutClearsTheLogin() throws Exception {
		String token = loginAs("zhangsan");
		OptionListActivity options = (OptionListActivity) openHomeEntry(290);
		// The unreachable address is set only after the options screen opened, so only the logout
		// request fails.
		app().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("server_url", "http://127.0.0.1:1").commit();
		options.findViewById(R.id.option_logout).performClick();
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		waitForToast(options.getString(R.string.logout_failed));
		// A failed logout dismisses the progress dialog, keeps the screen open and keeps the saved
		// login.
		assertFalse(OptionListActivity.getProgressDialog(options).isShowing());
		assertFalse(options.isFinishing());
		assertEquals(token, savedLogin());

		// With the real address restored, logout succeeds, finishes the screen with result 10099
		// and clears both the static and the saved login.
		app().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("server_url", server.url()).commit();
		options.findViewById(R.id.option_logout).performClick();
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		waitForToast(options.getString(R.string.logout_success));
		assertTrue(options.isFinishing());
		assertEquals(10099, shadowOf(options).getResultCode());
		assertEquals("", UrlConfig.loginString);
		assertEquals("", savedLogin());
		// Puts the old login string back to check that the server no longer accepts it: a
		// user-info request made with it reports failure.
		UrlConfig.loginString = token;
		assertFalse(ApiClient.fetchUserInfo(options).status.success);
	}
}
