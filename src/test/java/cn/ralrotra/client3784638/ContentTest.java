/*
 * Robolectric tests that start from the home list and open each kind of content screen: forms,
 * module pages, goods and photo grids, lists, content pages, the file picker and the video player.
 * Each test runs against a local HTTP server. setUp resets shared static state, registers a
 * media-store provider and waits for the home list to fill. tapHome clicks an entry by action id
 * and captures the intent it starts, and openHome runs that intent in a new BaseActivity. To check
 * what a screen actually sent, the tests read the server's recorded submissions and stored files
 * back over HTTP.
 */
package cn.ralrotra.client3784638;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.ralrotra.client3784638.view.ActionView;
import cn.ralrotra.client3784638.view.CListGridView;
import cn.ralrotra.client3784638.view.CListView;
import cn.ralrotra.client3784638.view.ContentShowView;
import cn.ralrotra.client3784638.view.ModulePageView;
import stubserver.ShopServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.FormItem;
import unnamed.UrlConfig;
import unnamed.WebModeInfo;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
	/**
	 * Tests that stop the server put a new instance here, so tearDown always stops the one that is
	 * currently running.
	 */
	private ShopServer server;
	/**
	 * The main activity built in setUp; every test enters the app through its home_list and the
	 * intents it starts.
	 */
	private main home;

	/** The system's media store, which turns the camera's file:// output into a content URI. */
	public static class MediaStoreStub extends ContentProvider {
		/**
		 * Returning true reports the provider as ready, so the content resolver routes
		 * MediaStore.AUTHORITY calls here.
		 */
		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores method, arg and extras and always answers with one fixed content URI under
		 * EXTRA_STREAM.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		/**
		 * The query and CRUD methods return null or zero, so queries find no rows and changes
		 * affect nothing.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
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
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		// These statics outlive a single test. Resetting them before the activity is built stops a
		// login set by one test from carrying into the next.
		UrlConfig.loginString = "";
		main.homeItems = new ArrayList();
		// Mounted storage is needed by the tests that write the camera output file and the
		// picker's folder under getExternalStorageDirectory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers the provider above under the real media-store authority, so the app's resolver
		// calls reach it.
		Robolectric.setupContentProvider(MediaStoreStub.class, MediaStore.AUTHORITY);
		home = Robolectric.buildActivity(main.class).setup().get();
		// tapHome indexes into main.homeItems and the list adapter, so the home list must be
		// filled before any test starts.
		AppTestSupport.waitFor(() -> home.adapter.getCount() > 0);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Taps the home entry with this action id and returns the screen it started. */
	private Intent tapHome(int actionId) throws Exception {
		// Clicks every entry whose actionId matches. Indexes in homeItems and adapter positions
		// are assumed to line up.
		ListView list = (ListView) home.findViewById(R.id.home_list);
		for (int i = 0; i < main.homeItems.size(); i++)
			if (((ActionItem) main.homeItems.get(i)).actionId == actionId)
				list.getAdapter().getView(i, null, list).performClick();
		// A one-element array lets the lambda store what it polled, which matters because
		// getNextStartedActivity removes the intent from the queue. The wait also ends when a
		// dialog appears instead; then this returns null, which
		// formNeedingLoginShowsTheServersError relies on.
		Intent[] started = new Intent[1];
		AppTestSupport.waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null
				|| ShadowAlertDialog.getLatestAlertDialog() != null);
		return started[0];
	}

	private BaseActivity openHome(int actionId) throws Exception {
		// Starts a BaseActivity from the captured intent and runs it through create, start and
		// resume.
		return Robolectric.buildActivity(BaseActivity.class, tapHome(actionId)).setup().get();
	}

	/**
	 * Depth-first search that checks the root itself first and returns the first view of that
	 * type, or null if there is none. A view that is not a ViewGroup stops the loop at once.
	 */
	private static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root))
			return type.cast(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Matches the whole text exactly. Buttons and CheckBoxes are TextViews, so this also finds
	 * them by their label.
	 */
	private static View withText(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
			return root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = withText(((ViewGroup) root).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	private static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// String.valueOf turns a null message into the string "null", so this returns non-null
		// once any dialog exists, even one with no message.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	private static void clickDialogButton(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// Idling the main looper runs work posted by the click handler, such as dismissing the
		// dialog or starting an activity, before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Finds the form field by its name among the form's FormItems and returns its view. Failing
	 * with the field name shows which field the test expected.
	 */
	private static View field(ActionView form, String name) {
		ArrayList items = ActionView.getFormItems(form);
		for (int i = 0; i < items.size(); i++)
			if (((FormItem) items.get(i)).field.name.equals(name))
				return ((FormItem) items.get(i)).view;
		throw new AssertionError("no field " + name);
	}

	/**
	 * Assumes the label exists and is a CheckBox; otherwise this throws a NullPointerException or
	 * ClassCastException.
	 */
	private static void check(View group, String label) {
		((CheckBox) withText(group, label)).setChecked(true);
	}

	private ActionView openForm() throws Exception {
		// Home entry 40 opens the form. Its fields are built later, so the caller waits until
		// isFormBuilt is true.
		BaseActivity activity = openHome(40);
		ActionView form = find(activity.mainLayout, ActionView.class);
		AppTestSupport.waitFor(() -> ActionView.isFormBuilt(form));
		assertEquals("意见反馈", activity.titleText.getText().toString());
		return form;
	}

	private JSONArray submissions() {
		// Reads the server's list again on every call, so waitFor polls fresh data.
		return server.list("formSubmissions");
	}

	@Test
	public void formFromHomeSubmitsTwoTopicsDependentCityPhotoAndFile() throws Exception {
		ActionView form = openForm();
		BaseActivity activity = ActionView.getActivity(form);
		((EditText) field(form, "Contact")).setText("张三");
		((EditText) field(form, "Content")).setText("包装破损");
		// Before any province is chosen, the city spinner holds two entries.
		Spinner city = (Spinner) field(form, "City");
		AppTestSupport.waitFor(() -> city.getAdapter() != null && city.getAdapter().getCount() == 2);
		// the stand-in answers nothing while its lock is held; the screen goes on meanwhile
		synchronized (server) {
			((Spinner) field(form, "Province")).setSelection(1);
			// Idling runs the selection listener. Because the assert runs while the lock is held,
			// it shows the city list does not change until the server answers.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(2, city.getAdapter().getCount());
		}
		// Once the lock is released the reply arrives, and the city list reloads with three
		// entries.
		AppTestSupport.waitFor(() -> city.getAdapter().getCount() == 3);
		assertEquals("杭州", city.getAdapter().getItem(0));
		check(field(form, "Topics"), "商品");
		check(field(form, "Topics"), "售后");
		check(field(form, "Reply"), "短信");

		withText(form, "拍照").performClick();
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		byte[] photo = Files.readAllBytes(Paths.get("stubs/server/stubserver/sample.png"));
		// Writes the photo to the app's external files camera.jpg. The result is then sent with
		// null data, so the form must take the picture from this path, not from the result intent.
		Files.write(Paths.get(Environment.getExternalStorageDirectory().getPath(), "Android/data", activity.getPackageName(),
				"files/camera.jpg"), photo);
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(View.VISIBLE, ActionView.getPhotoHolder(form).removeButton.getVisibility());

		withText(form, "选择文件").performClick();
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(FileListActivity.class.getName(), picker.getComponent().getClassName());
		File attachment = new File(Environment.getExternalStorageDirectory(), "a.txt");
		Files.write(attachment.toPath(), "附件内容".getBytes("UTF-8"));
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(attachment)));
		assertEquals(View.VISIBLE, ActionView.getFileInfoView(form).getVisibility());
		assertEquals(View.GONE, ActionView.getFilePickerView(form).getVisibility());

		withText(form, "提交").performClick();
		// The request is recorded first; the success toast follows once the screen handles the
		// reply.
		AppTestSupport.waitFor(() -> submissions().length() == 1);
		AppTestSupport.waitFor(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject values = submissions().getJSONObject(0).getJSONObject("Values");
		assertEquals("张三", values.getString("Contact"));
		assertEquals("zj", values.getString("Province"));
		assertEquals("hz", values.getString("City"));
		// Two boxes were checked, so their values are joined with a comma: "1,11". The next test
		// unchecks 商品 and gets "11", which shows "1" belongs to 商品 and "11" to 售后.
		assertEquals("1,11", values.getString("Topics"));
		assertEquals("sms", values.getString("Reply"));
		// Photo and Attachment hold paths on the server; they are fetched back and compared byte
		// for byte with what was sent.
		assertArrayEquals(photo, stored(values.getString("Photo")));
		assertArrayEquals("附件内容".getBytes("UTF-8"), stored(values.getString("Attachment")));
	}

	/** What the server stand-in serves at the address it stored. */
	private byte[] stored(String path) throws Exception {
		// Appends the stored path to the server's base URL. Try-with-resources closes the stream
		// even when the read fails.
		try (InputStream in = new URL(server.url() + path).openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void emptyRequiredFieldIsRefusedAndUncheckingKeepsOtherValues() throws Exception {
		ActionView form = openForm();
		((EditText) field(form, "Content")).setText("好评");
		check(field(form, "Topics"), "商品");
		check(field(form, "Topics"), "售后");
		((CheckBox) withText(field(form, "Topics"), "商品")).setChecked(false);
		withText(form, "提交").performClick();
		AppTestSupport.waitFor(() -> dialogMessage() != null);
		assertEquals("请填写联系人", dialogMessage());
		// A refused form sends nothing to the server.
		assertEquals(0, submissions().length());

		((EditText) field(form, "Contact")).setText("李四");
		withText(form, "提交").performClick();
		AppTestSupport.waitFor(() -> submissions().length() == 1);
		assertEquals("11", submissions().getJSONObject(0).getJSONObject("Values").getString("Topics"));
	}

	@Test
	public void formNeedingLoginShowsTheServersError() throws Exception {
		// This entry needs a login: the server's error shows as a dialog and no activity starts,
		// so tapHome returns null.
		assertEquals(null, tapHome(41));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请先登录", shadowOf(dialog).getTitle().toString());
		assertEquals("手机登录", shadowOf(dialog).getItems()[0].toString());
	}

	@Test
	public void resultArrivingBeforeTheFormIsBuiltIsKept() throws Exception {
		Intent intent = tapHome(40);
		// Only create() runs, so the result below reaches the form before its fields exist.
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).create().get();
		ActionView form = find(activity.mainLayout, ActionView.class);
		assertFalse(ActionView.isFormBuilt(form));
		// Sends a request-code-3 result straight through the activity's callback. Once the form is
		// built, the file info shows, which proves the early result was kept.
		activity.activityResultCallback.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/b.pdf")));
		AppTestSupport.waitFor(() -> ActionView.isFormBuilt(form));
		assertEquals(View.VISIBLE, ActionView.getFileInfoView(form).getVisibility());
		// Removing the file hides its info and shows the picker again.
		withText(ActionView.getFileInfoView(form), "移除").performClick();
		assertEquals(View.VISIBLE, ActionView.getFilePickerView(form).getVisibility());
	}

	@Test
	public void formEmbedsInAContainer() throws Exception {
		// Entry 45 opens a list screen, which serves here as a host for the form.
		BaseActivity activity = openHome(45);
		ActionItem item = new ActionItem();
		item.actionType = 300;
		item.actionId = 40;
		// Passing mainLayout as the container makes the form load inside this activity instead of
		// starting a new screen.
		ActionLauncher.launchWithMode(activity, item, "", null, activity.mainLayout);
		AppTestSupport.waitFor(() -> find(activity.mainLayout, ActionView.class) != null);
		// Required fields show their label followed by " *".
		assertNotNull(withText(activity.mainLayout, "联系人 *"));
	}

	@Test
	public void filePickerListsAFolderAndReturnsTheChosenFile() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		new File(root, "docs").mkdirs();
		new File(root, "docs/note.txt").createNewFile();
		// With the isExtends extra, the picker opens at the external storage root and shows that
		// path as its title.
		FileListActivity picker = Robolectric.buildActivity(FileListActivity.class, new Intent().putExtra("isExtends", true))
				.setup().get();
		assertEquals(root.getPath(), picker.titleText.getText().toString());
		ListView list = picker.listView;
		// Looks up the folder's position in the picker's own list, so the test does not depend on
		// how entries are sorted.
		int docs = picker.getFileList().indexOf(new File(root, "docs").getPath());
		shadowOf(list).performItemClick(docs);
		assertEquals(new File(root, "docs").getPath(), picker.titleText.getText().toString());
		// In the opened folder, note.txt sits at position 1.
		assertEquals("note.txt", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
		shadowOf(list).performItemClick(1);
		// Choosing a file finishes the picker with RESULT_OK and a URI whose last segment is the
		// file name.
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("note.txt", shadowOf(picker).getResultIntent().getData().getLastPathSegment());
	}

	@Test
	public void modulePageShowsHtmlAndRoutesItsLinks() throws Exception {
		BaseActivity activity = openHome(42);
		ModulePageView page = find(activity.mainLayout, ModulePageView.class);
		WebView web = ModulePageView.getWebView(page);
		// The page's HTML arrives later and is loaded with loadDataWithBaseURL.
		AppTestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("本周全场包邮"));
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals("店铺公告", activity.titleText.getText().toString());

		// A tel: link is handled by the app (returns true) and starts an activity carrying that
		// URI.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234"));
		assertEquals("tel:4008001234", shadowOf(activity).getNextStartedActivity().getDataString());
		// An actiongroup: link starts a screen only after a later step, so the test waits for it.
		// The started intent carries ApiFormShowList.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:1");
		Intent[] form = new Intent[1];
		AppTestSupport.waitFor(() -> (form[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertTrue(form[0].hasExtra("ApiFormShowList"));
		// A link to a page on the server returns false, so the WebView loads it itself.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/web/about.html"));

		// A download first shows a confirm dialog; choosing the positive button opens the file's
		// URL in another activity.
		shadowOf(web).getDownloadListener().onDownloadStart(server.url() + "/files/price.pdf", "", "", "application/pdf", 10);
		assertEquals(activity.getString(R.string.contentview_open_hint), dialogMessage());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(server.url() + "/files/price.pdf", shadowOf(activity).getNextStartedActivity().getDataString());

		// The first back press is consumed by the screen, and only the second one finishes the
		// activity.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void nativeModuleShowsItsActions() throws Exception {
		BaseActivity activity = openHome(43);
		ModulePageView page = find(activity.mainLayout, ModulePageView.class);
		LinearLayout content = ModulePageView.getContentLayout(page);
		// The native module fills its content layout with three action views and sets a bitmap
		// background.
		AppTestSupport.waitFor(() -> content.getChildCount() == 3);
		AppTestSupport.waitFor(() -> content.getBackground() instanceof BitmapDrawable);
		assertEquals("服务导航", activity.titleText.getText().toString());
		withText(content, "店铺资讯").performClick();
		assertEquals(303, ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);
	}

	@Test
	public void failedModuleOffersItsActionsAndRetryLoadsAgain() throws Exception {
		// Entry 49 fails without a login; its dialog offers a login item and a retry item.
		BaseActivity activity = openHome(49);
		ModulePageView page = find(activity.mainLayout, ModulePageView.class);
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("手机登录", shadowOf(dialog).getItems()[0].toString());
		assertEquals("重试", shadowOf(dialog).getItems()[1].toString());
		// The login is set before Retry is tapped, so the reload succeeds and the page title
		// changes.
		UrlConfig.loginString = server.login("zhangsan");
		shadowOf(dialog).clickOnItem(1);
		AppTestSupport.waitFor(() -> shadowOf(ModulePageView.getWebView(page)).getLastLoadDataWithBaseURL() != null);
		assertEquals("会员专区", activity.titleText.getText().toString());
	}

	@Test
	public void moduleLoadErrorOffersRetryAndExit() throws Exception {
		// The intent is captured while the server still runs, so only the module's own load fails.
		Intent intent = tapHome(42);
		server.stop();
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		// Restarting keeps tearDown's stop call working on a live server.
		server = AppTestSupport.startServer();
	}

	@Test
	public void goodsGridPagesOpensItemsAndRunsTextActions() throws Exception {
		BaseActivity activity = openHome(44);
		CListGridView grid = find(activity.mainLayout, CListGridView.class);
		GridView images = CListGridView.gridView(grid);
		AppTestSupport.waitFor(() -> images.getAdapter() != null && images.getAdapter().getCount() >= 12);
		// The first page holds at least 12 items, and the tip shows the full count of 14.
		assertEquals("共14件商品", activity.tipView.getText().toString());
		// 3 first visible plus 9 visible equals the 12 items loaded, so the end is reached and the
		// next page loads, bringing the count to 14.
		shadowOf(images).getOnScrollListener().onScroll(images, 3, 9, 12);
		AppTestSupport.waitFor(() -> images.getAdapter().getCount() == 14);

		images.getAdapter().getView(13, null, images).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		// Position 13 is the last goods item, and the screen it opens has sourceId "114".
		assertEquals("114", ((ActionItem) opened.getSerializableExtra("ActionItem")).sourceId);

		withText(activity.findViewById(R.id.base_title_right), "更多").performClick();
		// The action grid is the first child of the CListGridView; the 更多 button shows it.
		GridView actions = (GridView) ((ViewGroup) grid).getChildAt(0);
		assertEquals(View.VISIBLE, actions.getVisibility());
		View cell = actions.getAdapter().getView(1, null, actions);
		withText(cell, "资讯列表").performClick();
		// Choosing an action hides the grid, records index 1 as selected and starts action 45.
		assertEquals(View.GONE, actions.getVisibility());
		assertEquals(1, CListGridView.selectedIndex(grid));
		assertEquals(45, ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).actionId);
	}

	@Test
	public void photoGridOpensAnAlbum() throws Exception {
		BaseActivity activity = openHome(47);
		GridView photos = CListGridView.gridView(find(activity.mainLayout, CListGridView.class));
		// The photo grid first shows two albums; tapping one reloads the same grid with that
		// album's five photos.
		AppTestSupport.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 2);
		photos.getAdapter().getView(0, null, photos).performClick();
		AppTestSupport.waitFor(() -> photos.getAdapter().getCount() == 5);
	}

	@Test
	public void gridLoadErrorOffersRetry() throws Exception {
		Intent intent = tapHome(44);
		// Stopping the server after the tap makes only the grid's first load fail.
		server.stop();
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		GridView images = CListGridView.gridView(find(activity.mainLayout, CListGridView.class));
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The server is restarted before Retry, so the second request succeeds and the first page
		// of 12 arrives.
		server = AppTestSupport.startServer();
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		AppTestSupport.waitFor(() -> images.getAdapter() != null && images.getAdapter().getCount() == 12);
	}

	@Test
	public void listLoadsMoreAtItsEndAndGoesHome() throws Exception {
		BaseActivity activity = openHome(45);
		CListView list = find(activity.mainLayout, CListView.class);
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 13);
		assertEquals("本店简介", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		// 5 first visible plus 8 visible equals the 13 items loaded, so the list fetches the next
		// page and grows to 25.
		shadowOf(list).getOnScrollListener().onScroll(list, 5, 8, 13);
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 25);

		shadowOf(list).performItemClick(1);
		assertEquals("2", ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).sourceId);
		withText(activity.findViewById(R.id.base_title_right), "首页").performClick();
		Intent back = shadowOf(activity).getNextStartedActivity();
		assertEquals(main.class.getName(), back.getComponent().getClassName());
		// The flags are compared for equality, so the home intent carries exactly CLEAR_TOP and
		// SINGLE_TOP and no other flags.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
	}

	@Test
	public void contentPageMenuDependsOnTheOriginalUrl() throws Exception {
		BaseActivity activity = openHome(46);
		ContentShowView page = find(activity.mainLayout, ContentShowView.class);
		// OrgURL starts empty and is filled once the content loads.
		AppTestSupport.waitFor(() -> !page.OrgURL.equals(""));
		RoboMenu menu = new RoboMenu(activity);
		activity.onPrepareOptionsMenu(menu);
		// A page with an original URL gets two menu items; the second opens that URL in web mode.
		assertEquals(2, menu.size());
		((RoboMenuItem) menu.getItem(1)).click();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(server.url() + "/web/about.html", ((WebModeInfo) web.getSerializableExtra("WebModeInfo")).url);

		ActionItem other = new ActionItem();
		other.actionType = 304;
		other.sourceId = "2";
		// Source 2 has no original URL, so preparing the same menu again leaves one item; this
		// also shows the menu is rebuilt each time, not only appended to.
		ContentShowView plain = new ContentShowView(activity, other);
		AppTestSupport.waitFor(() -> "配送说明".equals(((TextView) plain.getChildAt(0)).getText().toString()));
		activity.onPrepareOptionsMenu(menu);
		assertEquals(1, menu.size());
	}

	@Test
	public void videoPlaysPausesSeeksAndCloses() throws Exception {
		Intent intent = tapHome(48);
		String url = intent.getStringExtra("VideoUrl");
		assertEquals(server.url() + "/media/promo.wav", url);
		// Registers a duration of 120000 ms for the URL so the player can prepare and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(120000, 0));
		MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
		MediaPlayer media = MediaPlayerActivity.getPlayer(player);
		AppTestSupport.waitFor(() -> media.isPlaying());
		assertEquals("film", MediaPlayerActivity.getTitleView(player).getText().toString());
		assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(player).getVisibility());
		// 120000 ms is shown as 02:00 after the slash.
		AppTestSupport.waitFor(() -> MediaPlayerActivity.getTimeView(player).getText().toString().endsWith(" / 02:00"));

		player.findViewById(R.id.media_play).performClick();
		// media_play toggles the player: the first click pauses it and the second resumes it.
		assertFalse(media.isPlaying());
		SeekBar seek = MediaPlayerActivity.getProgressBar(player);
		shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 50, true);
		// A progress of 50 moves the player to 60000 ms, half of 120000, so progress is treated as
		// a percentage of the duration.
		AppTestSupport.waitFor(() -> media.getCurrentPosition() == 60000);
		player.findViewById(R.id.media_play).performClick();
		assertTrue(media.isPlaying());
		player.findViewById(R.id.media_close).performClick();
		// media_close finishes the player activity.
		assertTrue(player.isFinishing());
	}
}
