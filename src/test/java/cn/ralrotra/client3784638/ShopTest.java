/*
 * Drives the app's shop screens under Robolectric against a ShopServer that is started fresh for
 * each test: shop home, goods detail, comments, the comment list, evaluation and the photo picker.
 * Tests reach a screen by clicking through from the home activity. next() then takes the intent
 * the current activity started and builds that screen, so screens must be opened in click order.
 * Results that arrive later are awaited with AppTestSupport.waitFor rather than asserted at once.
 * MediaProvider answers the app's media queries from the static PHOTOS list, which setUp empties
 * before every test.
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
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3784638.component.MyRange;
import stubserver.ShopServer;
import unnamed.ActionItem;
import unnamed.AlbumPhoto;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/**
	 * Gives each test its own directory for the image files photo() writes; JUnit removes it after
	 * the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Started in setUp and stopped in tearDown; tests read and change its "comments", "uploads"
	 * and "goods" lists directly, to check what the app sent or to alter what it will receive.
	 */
	private ShopServer server;

	/** The phone's pictures: rows of bucket name and file path. */
	static final ArrayList<String[]> PHOTOS = new ArrayList<>();

	public static final class MediaProvider extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		/**
		 * Uses the caller's projection as the column set but fills only the first column: the file
		 * path when that column is "_data", otherwise the bucket name. With null args every photo
		 * is returned; otherwise only rows whose bucket equals args[0]. Example: PHOTOS holds
		 * {Camera,/a} and {Download,/d}, args {"Camera"} and projection {"_data"} give one row,
		 * "/a".
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String[] photo : PHOTOS)
				if (args == null || args[0].equals(photo[0]))
					cursor.addRow(new Object[] { projection[0].equals("_data") ? photo[1] : photo[0] });
			return cursor;
		}

		/**
		 * Returns a bundle holding one fixed image Uri under EXTRA_STREAM, whatever method, arg or
		 * extras are passed.
		 */
		public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
			android.os.Bundle out = new android.os.Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		server = AppTestSupport.startServer();
		// Clears the static login string so every test starts signed out unless it calls login().
		UrlConfig.loginString = "";
		// main.homeItems is static, so it is reset to keep home items from an earlier test out of
		// this one.
		main.homeItems = new ArrayList();
		PHOTOS.clear();
		// Registered after PHOTOS is cleared, so the provider starts each test with no photos.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
	}

	@After
	public void tearDown() {
		// Runs even when the test fails, so a server is never left running into the next test.
		server.stop();
	}

	/** Signs the user in as the app keeps it, so the started app finds the login. */
	private void login(String user) {
		// Writes the login string both to the static UrlConfig field and to the "login"
		// preferences under "loginstr", so code reading either source sees the user. A screen that
		// is already open sees it on its next click.
		UrlConfig.loginString = server.login(user);
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit()
				.putString("loginstr", UrlConfig.loginString).commit();
	}

	/** The screen next() opened last. */
	private ActivityController<? extends Activity> shown;

	/** Waits for the screen the activity starts next and opens it. */
	private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		// getNextStartedActivity consumes the intent it returns, so each started screen is picked
		// up only once. Many screens are BaseActivity, so the class check alone does not tell them
		// apart. setup() runs create, start and resume before the screen is returned.
		AtomicReference<Intent> started = new AtomicReference<>();
		AppTestSupport.waitFor(() -> {
			started.set(shadowOf(from).getNextStartedActivity());
			return started.get() != null;
		});
		assertEquals(type.getName(), started.get().getComponent().getClassName());
		ActivityController<T> screen = Robolectric.buildActivity(type, started.get()).setup();
		shown = screen;
		return screen.get();
	}

	/** The threads alive now that were not in before. */
	private static Set<Thread> startedSince(Set<Thread> before) {
		// getAllStackTraces lists only live threads, so the result holds threads that started
		// after the snapshot and are still running.
		Set<Thread> now = new HashSet<>(Thread.getAllStackTraces().keySet());
		now.removeAll(before);
		return now;
	}

	private String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when there is no dialog or the latest one is dismissed, so waiting for a
		// non-null result waits for a dialog that is showing. Only the most recent dialog is
		// checked.
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.equals(message))
				return true;
		return false;
	}

	private BaseActivity openShopHome() throws Exception {
		// Uses the home row with action type 281.
		main home = AppTestSupport.startMain();
		AppTestSupport.homeRow(home, 281).performClick();
		return next(home, BaseActivity.class);
	}

	private BaseActivity openDetail() throws Exception {
		BaseActivity shop = openShopHome();
		ListView goods = (ListView) shop.findViewById(R.id.shop_home_goods);
		// Opens the first goods row, then waits until the detail name is filled, which means the
		// goods data has been applied.
		goods.performItemClick(null, 0, 0);
		BaseActivity detail = next(shop, BaseActivity.class);
		AppTestSupport.waitFor(() -> !text(detail, R.id.detail_name).isEmpty());
		return detail;
	}

	private View row(ListView list, int position) {
		// Builds a fresh row from the adapter with no convertView, so clicks reach the listeners
		// the adapter sets, whether or not the row is on screen.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void shopHomeListsItsGoodsAndOpensTheirDetail() throws Exception {
		BaseActivity shop = openShopHome();
		assertEquals("王五百货", text(shop, R.id.shop_home_name));
		assertEquals("全场满99包邮", text(shop, R.id.shop_home_notice));
		ListView goods = (ListView) shop.findViewById(R.id.shop_home_goods);
		assertEquals(2, goods.getAdapter().getCount());
		// Adapter items are single strings of name, two spaces and price.
		assertEquals("陶瓷水杯  ¥29.00", goods.getAdapter().getItem(1));

		goods.performItemClick(null, 1, 1);
		BaseActivity detail = next(shop, BaseActivity.class);
		assertEquals("陶瓷水杯", text(detail, R.id.detail_name));
		assertEquals("陶瓷水杯", detail.titleText.getText().toString());
	}

	@Test
	public void unknownShopShowsTheServersMessage() throws Exception {
		main home = AppTestSupport.startMain();
		// Built by hand instead of through a home row, so the request carries ShopID=99, which the
		// server does not know.
		ActionItem item = new ActionItem();
		item.actionType = 281;
		item.actionParam = "ShopID=99";
		unnamed.ActionLauncher.launch(home, item, null);
		AppTestSupport.waitFor(() -> dialogMessage() != null);
		assertEquals("该商家不存在", dialogMessage());
	}

	@Test
	public void detailScrollsPicturesSwitchesTabsAndOpensOptions() throws Exception {
		BaseActivity detail = openDetail();
		AdapterView gallery = (AdapterView) detail.findViewById(R.id.detail_gallery);
		assertEquals(3, gallery.getAdapter().getCount());
		assertEquals("¥12.50", text(detail, R.id.detail_price));
		assertEquals(2, ((GridView) detail.findViewById(R.id.detail_buyers)).getAdapter().getCount());
		// After loading, the gallery moves to position 1 without any user input.
		AppTestSupport.waitFor(() -> gallery.getSelectedItemPosition() == 1);

		detail.findViewById(R.id.detail_tab_comments).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_comment_page).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.detail_info_page).getVisibility());
		detail.findViewById(R.id.detail_tab_specs).performClick();
		assertEquals("尺寸：34x76cm", text(detail, R.id.detail_specs));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_specs).getVisibility());

		View options = detail.findViewById(R.id.detail_options);
		// The options panel starts INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, options.getVisibility());
		detail.findViewById(R.id.detail_arrow).performClick();
		assertEquals(View.VISIBLE, options.getVisibility());
		// Waits until the arrow has turned to 180 degrees and the page has stopped animating, so
		// the closing click comes after the opening has settled.
		AppTestSupport.waitFor(() -> detail.findViewById(R.id.detail_arrow).getRotation() == 180f
				&& !cn.ralrotra.client3784638.view.WeShopDetailPageView.isAnimating(page(detail)));
		detail.findViewById(R.id.detail_arrow).performClick();
		AppTestSupport.waitFor(() -> options.getVisibility() == View.INVISIBLE);
	}

	private cn.ralrotra.client3784638.view.WeShopDetailPageView page(BaseActivity detail) {
		return (cn.ralrotra.client3784638.view.WeShopDetailPageView) detail.mainLayout.getChildAt(0);
	}

	@Test
	public void buyOpensOptionsThenLaunchesTheOrderWithSkuAndCount() throws Exception {
		BaseActivity detail = openDetail();
		View options = detail.findViewById(R.id.detail_options);
		detail.findViewById(R.id.detail_buy).performClick();
		// With the panel closed, the first buy click only opens the options; the test waits for
		// the animation to end before changing them.
		AppTestSupport.waitFor(() -> options.getVisibility() == View.VISIBLE
				&& !cn.ralrotra.client3784638.view.WeShopDetailPageView.isAnimating(page(detail)));
		((android.widget.RadioGroup) detail.findViewById(R.id.detail_skus)).check(12);
		MyRange.getInput((MyRange) detail.findViewById(R.id.detail_count)).setText("2");

		detail.findViewById(R.id.detail_buy).performClick();
		// Signed out: a toast appears and nothing is launched.
		assertEquals(detail.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
		assertFalse(logged("ActionLauncher", "type:230 param:GoodsID=1&SkuID=12&BuyCount=2"));

		// Signs in after the screen is open; the next buy click launches action type 230, and the
		// screen it starts carries that type.
		login("zhangsan");
		detail.findViewById(R.id.detail_buy).performClick();
		assertTrue(logged("ActionLauncher", "type:230 param:GoodsID=1&SkuID=12&BuyCount=2"));
		assertEquals(230, next(detail, BaseActivity.class).actionItem.actionType);
	}

	@Test
	public void detailReloadsOnEachReturnWithoutKeepingThreadsAndStopsScrollingWhenClosed() throws Exception {
		// Snapshot taken before the detail screen exists, so every thread it starts counts as new.
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		openDetail();
		ActivityController<? extends Activity> detail = shown;
		for (int i = 0; i < 8; i++) {
			// Each resume reloads the goods and shows a progress dialog; the next cycle starts
			// only after that dialog closes.
			detail.pause().resume();
			AppTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		}
		// After eight reloads fewer than five new threads may still be alive, so the reloads do
		// not leave a thread behind each time.
		AppTestSupport.waitFor(() -> startedSince(before).size() < 5);
		// Once the screen is destroyed, no new thread may still have AutoScrollRunnable on its
		// stack.
		detail.pause().stop().destroy();
		AppTestSupport.waitFor(() -> startedSince(before).stream()
				.noneMatch(thread -> Arrays.toString(thread.getStackTrace()).contains("AutoScrollRunnable")));
	}

	@Test
	public void tappedPictureOpensTheAlbumAtIt() throws Exception {
		// Adds a fourth, empty picture to goods 1 before the screen loads, so the album counts
		// four entries.
		server.find("goods", "GoodsID", 1).getJSONArray("Pictures").put("");
		BaseActivity detail = openDetail();
		AdapterView gallery = (AdapterView) detail.findViewById(R.id.detail_gallery);
		// Position 1 is shown as "2/4" because the album title counts from 1.
		gallery.performItemClick(null, 1, 1);
		AlbumActivity album = next(detail, AlbumActivity.class);
		TextView title = (TextView) album.findViewById(unnamed.R.id.title_view);
		AppTestSupport.waitFor(() -> title.getText().toString().equals("2/4"));
		AdapterView pictures = (AdapterView) album.findViewById(unnamed.R.id.s_album);
		assertEquals("/images/sample.png", pictures.getAdapter().getItem(1));
		pictures.setSelection(0);
		AppTestSupport.waitFor(() -> title.getText().toString().equals("1/4"));
		pictures.setSelection(3);
		AppTestSupport.waitFor(() -> title.getText().toString().equals("4/4"));
	}

	@Test
	@Config(qualifiers = "w360dp-h2000dp")
	public void detailCommentsReplyDeleteAndOpenProfile() throws Exception {
		login("zhangsan");
		BaseActivity detail = openDetail();
		detail.findViewById(R.id.detail_tab_comments).performClick();
		ListView comments = (ListView) detail.findViewById(R.id.detail_comments);
		assertEquals(2, comments.getAdapter().getCount());
		View lisi = row(comments, 0);
		assertEquals("颜色和图片一样", ((TextView) lisi.findViewById(R.id.message_content)).getText().toString());

		lisi.findViewById(R.id.comment_reply).performClick();
		// Reply prefills "@name:", and append keeps that prefix in the sent text.
		assertEquals("@李四:", text(detail, R.id.detail_comment_input));
		((EditText) detail.findViewById(R.id.detail_comment_input)).append("谢谢");
		detail.findViewById(R.id.detail_comment_send).performClick();
		AppTestSupport.waitFor(() -> server.list("comments").length() == 3);
		JSONObject reply = server.list("comments").getJSONObject(2);
		assertEquals("@李四:谢谢", reply.getString("Content"));
		// The reply is stored with ReplyID 2, linking it to the first comment's row.
		assertEquals(2, reply.getLong("ReplyID"));
		AppTestSupport.waitFor(() -> comments.getAdapter().getCount() == 3);

		// Row 1 is not the signed-in user's comment, so delete only brings up the server's
		// message; the dialog is dismissed so later dialogMessage checks start from null.
		row(comments, 1).findViewById(R.id.comment_delete).performClick();
		AppTestSupport.waitFor(() -> dialogMessage() != null);
		assertEquals("只能删除自己的评论", dialogMessage());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		row(comments, 1).findViewById(R.id.comment_avatar).performClick();
		// The avatar click launches action type 200009 with the commenter's uid as hpUid.
		assertTrue(logged("ActionLauncher", "type:200009 param:&hpUid=2"));

		// Once all three rows are laid out, deleting the first on-screen row, the user's own, must
		// shrink both the server list and the adapter back to two.
		AppTestSupport.waitFor(() -> comments.getChildCount() == 3);
		comments.getChildAt(0).findViewById(R.id.comment_delete).performClick();
		AppTestSupport.waitFor(() -> server.list("comments").length() == 2);
		AppTestSupport.waitFor(() -> comments.getAdapter().getCount() == 2);
		assertEquals("颜色和图片一样", ((TextView) row(comments, 0).findViewById(R.id.message_content)).getText().toString());
	}

	private BaseActivity openCommentList() throws Exception {
		// Waits for rows and a closed progress dialog, so callers start from a finished load.
		BaseActivity detail = openDetail();
		detail.findViewById(R.id.detail_comment_more).performClick();
		BaseActivity list = next(detail, BaseActivity.class);
		AppTestSupport.waitFor(() -> ((ListView) list.findViewById(R.id.comment_list_list)).getAdapter().getCount() > 0
				&& !cn.ralrotra.client3784638.view.WeShopCommentListView.getProgressDialog(commentView(list)).isShowing());
		return list;
	}

	private cn.ralrotra.client3784638.view.WeShopCommentListView commentView(BaseActivity list) {
		return (cn.ralrotra.client3784638.view.WeShopCommentListView) list.mainLayout.getChildAt(0);
	}

	private int commentCount(BaseActivity list) {
		ListView view = (ListView) list.findViewById(R.id.comment_list_list);
		// The adapter count includes footer views; for example, two comments and one footer give 3
		// - 1 = 2.
		return view.getAdapter().getCount() - ((ListView) view).getFooterViewsCount();
	}

	@Test
	public void commentListShowsAllOrOwnAndPostsCommentsAndReplies() throws Exception {
		login("zhangsan");
		BaseActivity list = openCommentList();
		assertEquals(2, commentCount(list));

		// Holds the server's monitor while the toggle click and the main looper's pending work
		// run.
		synchronized (server) {
			list.findViewById(R.id.comment_list_toggle).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Polls for up to 10 seconds while the main looper is idle and two rows remain. The
		// following assert shows that the old rows stay until the own-comments reply replaces them
		// with one row.
		long end = System.currentTimeMillis() + 10000;
		while (shadowOf(Looper.getMainLooper()).isIdle() && commentCount(list) == 2 && System.currentTimeMillis() < end)
			Thread.sleep(5);
		assertEquals(2, commentCount(list));
		AppTestSupport.waitFor(() -> commentCount(list) == 1);
		assertTrue(cn.ralrotra.client3784638.view.WeShopCommentListView.isShowingOwn(commentView(list)));

		EditText input = (EditText) list.findViewById(R.id.comment_list_input);
		input.setText("好用，回购");
		// Sending posts a third comment, clears the input and reloads the list to two own
		// comments.
		list.findViewById(R.id.comment_list_send).performClick();
		AppTestSupport.waitFor(() -> commentCount(list) == 2);
		assertEquals("", input.getText().toString());
		assertEquals("好用，回购", server.list("comments").getJSONObject(2).getString("Content"));

		// Sending again with the input empty only shows a message; the server still holds three
		// comments.
		list.findViewById(R.id.comment_list_send).performClick();
		AppTestSupport.waitFor(() -> dialogMessage() != null);
		assertEquals("请输入评论内容", dialogMessage());
		assertEquals(3, server.list("comments").length());
	}

	@Test
	public void commentListReloadsAfterAnEvaluationAndRepliesToATappedRow() throws Exception {
		login("zhangsan");
		BaseActivity list = openCommentList();
		ListView view = (ListView) list.findViewById(R.id.comment_list_list);
		row(view, 0).performClick();
		EditText input = (EditText) list.findViewById(R.id.comment_list_input);
		assertEquals("@李四:", input.getText().toString());
		input.append("同意");
		list.findViewById(R.id.comment_list_send).performClick();
		AppTestSupport.waitFor(() -> server.list("comments").length() == 3);
		// A reply started by tapping a row stores that commenter's uid, 2, as ReplyUid.
		assertEquals(2, server.list("comments").getJSONObject(2).getLong("ReplyUid"));
		AppTestSupport.waitFor(() -> commentCount(list) == 3);

		// The evaluation screen is started with action type 242 and submitByApi set; it is not
		// built or run here.
		list.findViewById(R.id.comment_list_evaluate).performClick();
		Intent evaluate = shadowOf(list).getNextStartedActivity();
		ActionItem item = (ActionItem) evaluate.getSerializableExtra("ActionItem");
		assertEquals(242, item.actionType);
		assertTrue(item.submitByApi);
		// Copies comment 0 through its text so the added CommentID 9 entry is a separate object;
		// result code 222 must make the list reload and show four rows.
		server.list("comments").put(new JSONObject(server.list("comments").getJSONObject(0).toString()).put("CommentID", 9));
		shadowOf(list).receiveResult(evaluate, 222, null);
		AppTestSupport.waitFor(() -> commentCount(list) == 4);
	}

	@Test
	public void ownCommentsOfNoLoginShowTheServersMessageAndCloseTheDialog() throws Exception {
		BaseActivity list = openCommentList();
		// Signed out, the own-comments request yields the server's message, closes the progress
		// dialog and keeps both rows.
		list.findViewById(R.id.comment_list_toggle).performClick();
		AppTestSupport.waitFor(() -> dialogMessage() != null);
		assertEquals("请先登录", dialogMessage());
		assertFalse(cn.ralrotra.client3784638.view.WeShopCommentListView.getProgressDialog(commentView(list)).isShowing());
		assertEquals(2, commentCount(list));
	}

	@Test
	public void emptyCommentListSaysSoAndClosesTheDialog() throws Exception {
		// This user has no comments of their own, so the toggle only shows the no-more toast and
		// the list keeps its two rows.
		login("wangwu");
		BaseActivity list = openCommentList();
		list.findViewById(R.id.comment_list_toggle).performClick();
		AppTestSupport.waitFor(() -> list.getString(R.string.common_nomore_hint).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(cn.ralrotra.client3784638.view.WeShopCommentListView.getProgressDialog(commentView(list)).isShowing());
		assertEquals(2, commentCount(list));
	}

	private BaseActivity openEvaluation() throws Exception {
		main home = AppTestSupport.startMain();
		// Uses the home row with action type 242.
		AppTestSupport.homeRow(home, 242).performClick();
		return next(home, BaseActivity.class);
	}

	private String photo(String name) throws Exception {
		// Copies the sample image into the temporary folder as name.png; the source path is
		// relative, so tests must run from the project root.
		File file = folder.newFile(name + ".png");
		Files.write(file.toPath(), Files.readAllBytes(Paths.get("stubs/server/stubserver/sample.png")));
		return file.getAbsolutePath();
	}

	@Test
	public void evaluationNeedsARatingCountsDownAndIsStored() throws Exception {
		login("lisi");
		BaseActivity evaluation = openEvaluation();
		EditText message = (EditText) evaluation.findViewById(R.id.evaluation_message);
		// A 150-character text is cut to 140. The counter shows 140 - 6 = 134 for the
		// six-character message that follows.
		message.setText(new String(new char[150]).replace('\0', '好'));
		assertEquals(140, message.getText().length());
		assertEquals("还可输入0字", text(evaluation, R.id.evaluation_limit));
		message.setText("很好用的毛巾");
		assertEquals("还可输入134字", text(evaluation, R.id.evaluation_limit));

		// Without a rating, submit only shows a toast; the server still holds two comments.
		evaluation.findViewById(R.id.evaluation_submit).performClick();
		assertEquals(evaluation.getString(R.string.please_evaluate), ShadowToast.getTextOfLatestToast());
		assertEquals(2, server.list("comments").length());

		((RatingBar) evaluation.findViewById(R.id.evaluation_rating)).setRating(4);
		evaluation.findViewById(R.id.evaluation_submit).performClick();
		AppTestSupport.waitFor(evaluation::isFinishing);
		// A rated submit finishes with result code 60235 and stores the text, score 4 and OrderID
		// "1".
		assertEquals(60235, shadowOf(evaluation).getResultCode());
		JSONObject stored = server.list("comments").getJSONObject(2);
		assertEquals("很好用的毛巾", stored.getString("Content"));
		assertEquals(4, stored.getInt("Score"));
		assertEquals("1", stored.getString("OrderID"));
	}

	@Test
	public void evaluationPicturesArePickedUploadedAndSent() throws Exception {
		login("lisi");
		BaseActivity evaluation = openEvaluation();
		// With no phone photos, the picture button only shows the no_pic message.
		evaluation.findViewById(R.id.evaluation_single_pic).performClick();
		AppTestSupport.waitFor(() -> dialogMessage() != null);
		assertEquals(evaluation.getString(R.string.no_pic), dialogMessage());

		PHOTOS.add(new String[] { "Camera", photo("a") });
		// Called directly after PHOTOS gains a Camera photo; the next click then starts the picker
		// with CoverInfo "Camera".
		evaluation.onResume();
		evaluation.findViewById(R.id.evaluation_single_pic).performClick();
		Intent pick = shadowOf(evaluation).getNextStartedActivity();
		assertEquals("Camera", pick.getSerializableExtra("CoverInfo"));
		// One real photo of type 1 plus a type 0 entry with an empty path; only the real one is
		// uploaded.
		ArrayList<AlbumPhoto> picked = new ArrayList<>();
		picked.add(new AlbumPhoto(1, PHOTOS.get(0)[1]));
		picked.add(new AlbumPhoto(0, ""));
		shadowOf(evaluation).receiveResult(pick, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", picked));
		assertEquals(View.VISIBLE, evaluation.findViewById(R.id.gallery).getVisibility());
		AppTestSupport.waitFor(() -> server.list("uploads").length() == 1);
		AppTestSupport.waitFor(() -> ((AlbumPhoto) ((GridView) evaluation.findViewById(R.id.gallery)).getAdapter().getItem(0)).progress == 100);
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		// Each round inserts a new photo before the type 0 entry and returns the whole list again.
		// Six uploads in all show that photos already uploaded are not sent twice.
		for (int i = 0; i < 5; i++) {
			AlbumPhoto more = new AlbumPhoto(1, photo("b" + i));
			picked.add(1, more);
			shadowOf(evaluation).receiveResult(pick, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", picked));
			AppTestSupport.waitFor(() -> more.progress == 100);
		}
		assertEquals(6, server.list("uploads").length());
		// After the uploads, fewer than three new threads may still be alive.
		AppTestSupport.waitFor(() -> startedSince(before).size() < 3);

		((RatingBar) evaluation.findViewById(R.id.evaluation_rating)).setRating(5);
		// With no text typed, the stored content is the pic_grade string, and Pics holds the first
		// upload's path.
		evaluation.findViewById(R.id.evaluation_submit).performClick();
		AppTestSupport.waitFor(evaluation::isFinishing);
		JSONObject stored = server.list("comments").getJSONObject(2);
		assertEquals(evaluation.getString(R.string.pic_grade), stored.getString("Content"));
		assertEquals("/upload/1.png", stored.getJSONArray("Pics").getString(0));
	}

	@Test
	public void photoPickerTakesNineAtMostRemovesAndReturnsThem() throws Exception {
		// Ten photos in one bucket, one more than the picker accepts.
		for (int i = 0; i < 10; i++)
			PHOTOS.add(new String[] { "Camera", photo("p" + i) });
		main home = AppTestSupport.startMain();
		Intent intent = new Intent(home, BaseActivity.class);
		ActionItem item = new ActionItem();
		item.actionType = 200007;
		intent.putExtra("ActionItem", item).putExtra("CoverInfo", "Camera");
		BaseActivity picker = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		GridView album = (GridView) picker.findViewById(R.id.album_picker_folder);
		AppTestSupport.waitFor(() -> album.getAdapter().getCount() == 10);
		assertEquals("0/9", text(picker, R.id.album_picker_count));

		// Clicking all ten stops at nine and starts an animation on the limit view.
		for (int i = 0; i < 10; i++)
			album.getAdapter().getView(i, null, album).performClick();
		assertEquals("9/9", text(picker, R.id.album_picker_count));
		assertNotNull(picker.findViewById(R.id.album_picker_limit).getAnimation());

		GridView chosen = (GridView) picker.findViewById(R.id.album_picker_photos);
		// Removing the first chosen photo frees a slot, which photo 9 then takes.
		chosen.getAdapter().getView(0, null, chosen).performClick();
		assertEquals("8/9", text(picker, R.id.album_picker_count));
		album.getAdapter().getView(9, null, album).performClick();
		assertEquals("9/9", text(picker, R.id.album_picker_count));

		picker.findViewById(R.id.album_picker_done).performClick();
		assertEquals(50000, shadowOf(picker).getResultCode());
		ArrayList<AlbumPhoto> result = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("SelectedPics");
		// Nine photos in pick order (p1 to p9, since p0 was removed) plus a trailing type 0 entry
		// make ten.
		assertEquals(10, result.size());
		assertEquals(PHOTOS.get(1)[1], result.get(0).path);
		assertEquals(PHOTOS.get(9)[1], result.get(8).path);
		assertEquals(0, result.get(9).type);
	}

	@Test
	public void photoPickerFromItsHomeEntryOffersAllThePhonesPhotos() throws Exception {
		PHOTOS.add(new String[] { "Camera", photo("c") });
		PHOTOS.add(new String[] { "Download", photo("d") });
		main home = AppTestSupport.startMain();
		// The home entry passes no CoverInfo, so photos from both buckets are listed.
		AppTestSupport.homeRow(home, 200007).performClick();
		BaseActivity picker = next(home, BaseActivity.class);
		GridView album = (GridView) picker.findViewById(R.id.album_picker_folder);
		AppTestSupport.waitFor(() -> album.getAdapter().getCount() == 2);
		album.getAdapter().getView(1, null, album).performClick();
		assertEquals("1/9", text(picker, R.id.album_picker_count));
	}

	@Test
	public void photoPickerAddsACameraPicture() throws Exception {
		main home = AppTestSupport.startMain();
		Intent intent = new Intent(home, BaseActivity.class);
		ActionItem item = new ActionItem();
		item.actionType = 200007;
		intent.putExtra("ActionItem", item);
		BaseActivity picker = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		// External storage is set to mounted after setup and before the camera click.
		ShadowEnvironment.setExternalStorageState("mounted");
		picker.findViewById(R.id.album_picker_camera).performClick();
		Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		// RESULT_OK with null data still adds one picture, so the count reads 1/9.
		shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals("1/9", text(picker, R.id.album_picker_count));
	}
}
