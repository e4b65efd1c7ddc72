/*
 * Exercises the nearby-shop list, shop detail, map, map card and shake screens against a
 * ShopServer started for each test. Its aroundShops list starts with two seeded shops, which the
 * tests extend or reorder. A screen is reached by tapping a home entry (250 list, 252 map, 253
 * shake) and building the requested intent as a BaseActivity; page then picks the wanted view out
 * of mainLayout. Static accessors on the views expose their internals, and waitFor drives the main
 * looper until background loads land.
 */
package cn.ralrotra.client3784638;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import cn.ralrotra.client3784638.view.CListMapView;
import cn.ralrotra.client3784638.view.CShakeView;
import cn.ralrotra.client3784638.view.WeShopAroundDetailView;
import cn.ralrotra.client3784638.view.WeShopAroundView;
import stubserver.ShopServer;
import unnamed.ActionItem;
import unnamed.MapGeneralErrorListener;
import unnamed.ShakeListener;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class AroundMapTest {
	private ShopServer server;

	@Before
	public void setUp() {
		server = AppTestSupport.startServer();
		UrlConfig.loginString = "";
		// Cleared so the launcher waits for entries loaded in this test.
		main.homeItems = new ArrayList();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Taps the home entry of the type and opens the screen it starts. */
	private BaseActivity openFromHome(int type) throws Exception {
		return startFromHome(type).get();
	}

	private ActivityController<BaseActivity> startFromHome(int type) throws Exception {
		// Unlike AppTestSupport.homeRow, this loop taps every entry of the type, not only the
		// first.
		main home = Robolectric.buildActivity(main.class).setup().get();
		AppTestSupport.waitFor(() -> home.adapter.getCount() > 0);
		ListView list = (ListView) home.findViewById(R.id.home_list);
		for (int i = 0; i < main.homeItems.size(); i++) {
			if (((ActionItem) main.homeItems.get(i)).actionType == type)
				list.getAdapter().getView(i, null, list).performClick();
		}
		// The intent is built as a BaseActivity whatever component it names, and setup runs it up
		// to resumed. The controller is returned so that tests can later pause, stop or destroy
		// the screen.
		return Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup();
	}

	private <T> T page(BaseActivity activity, Class<T> type) {
		// Returns the first child of mainLayout that is an instance of the type, because each
		// screen adds its content view there.
		for (int i = 0; i < activity.mainLayout.getChildCount(); i++) {
			if (type.isInstance(activity.mainLayout.getChildAt(i)))
				return type.cast(activity.mainLayout.getChildAt(i));
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private WeShopAroundView openAround(BaseActivity activity, int rows) throws Exception {
		WeShopAroundView view = page(activity, WeShopAroundView.class);
		waitForRows(view, rows);
		return view;
	}

	private void waitForRows(WeShopAroundView view, int rows) throws Exception {
		// A page counts as loaded only when loading has stopped, an adapter exists and the list
		// shows exactly the expected number of rows. A count seen part-way through a load
		// therefore does not pass.
		AppTestSupport.waitFor(() -> !WeShopAroundView.isLoading(view) && WeShopAroundView.getAdapter(view) != null
				&& WeShopAroundView.getListView(view).getAdapter().getCount() == rows);
	}

	private String rowText(WeShopAroundView view, int row, int id) {
		ListView list = WeShopAroundView.getListView(view);
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * Fills every field the list reads with an empty value or zero. The latitude string also
	 * serves as the longitude, and openMap passes an empty one for a shop that has no coordinates.
	 */
	private JSONObject shop(int id, String name, int district, String latitude) throws Exception {
		return new JSONObject().put("ShopID", id).put("Name", name).put("DistrictID", district).put("Logo", "")
				.put("Address", "").put("Phone", "").put("OpenTime", "").put("Status", "").put("Discount", 0)
				.put("Intro", "").put("Remark", "").put("Latitude", latitude).put("Longitude", latitude);
	}

	private Intent nextStarted(android.app.Activity activity) throws Exception {
		// Peeks first, so the intent stays queued until the wait succeeds, and only then takes it.
		AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void nearbyShopsShowTenAPageAndTheNextWhenTheLastRowShows() throws Exception {
		// Ten added shops plus the two seeded ones make 12. Page one shows rows 0 to 9, and page
		// two adds the last two, so row 11 is the tenth added shop.
		for (int i = 0; i < 10; i++)
			server.list("aroundShops").put(shop(101 + i, "小店" + i, 1, ""));
		WeShopAroundView view = openAround(openFromHome(250), 10);
		assertEquals("王五百货", rowText(view, 0, R.id.gvListItem_tv_title));
		assertEquals("营业时间: 09:00-21:00", rowText(view, 0, R.id.gvListItem_tv_time));
		// The second seeded shop has no opening hours or open status, so its row shows the
		// fallback hours text and the closed label.
		assertEquals("营业时间: 暂无", rowText(view, 1, R.id.gvListItem_tv_time));
		assertEquals("休息中", rowText(view, 1, R.id.gvListItem_tv_status));

		ListView list = WeShopAroundView.getListView(view);
		// Bringing row 9, the last loaded row, into view makes the list ask for page 2.
		list.setSelection(9);
		waitForRows(view, 12);
		assertEquals("小店9", rowText(view, 11, R.id.gvListItem_tv_title));
		assertEquals(2, WeShopAroundView.getCurrentPage(view));
	}

	@Test
	public void aSearchAfterPagingStillLoadsThePageAfterItsLastRow() throws Exception {
		// Twenty added plus two seeded make 22 shops, so two pages fill 20 rows.
		for (int i = 0; i < 20; i++)
			server.list("aroundShops").put(shop(101 + i, "小店" + i, 1, ""));
		WeShopAroundView view = openAround(openFromHome(250), 10);
		ListView list = WeShopAroundView.getListView(view);
		list.setSelection(9);
		waitForRows(view, 20);
		list.setSelection(0);
		EditText edit = WeShopAroundView.getSearchEdit(view);
		// The search must reset paging. With 20 matches, page one shows the first ten and the next
		// bottom must load page 2; a page 3 would return nothing and leave 10 rows.
		edit.setText("小店");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppTestSupport.waitFor(() -> !WeShopAroundView.isLoading(view) && list.getAdapter().getCount() > 0
				&& rowText(view, 0, R.id.gvListItem_tv_title).equals("小店0"));
		list.setSelection(9);
		waitForRows(view, 20);
		assertEquals("小店19", rowText(view, 19, R.id.gvListItem_tv_title));
	}

	@Test
	public void rowsChangeOnlyWithTheListsNoticeAndTheLastReloadReplacesThem() throws Exception {
		JSONArray shops = server.list("aroundShops");
		shops.getJSONObject(0).put("Logo", "");
		shops.getJSONObject(1).put("Logo", "");
		// 22 shops, so page two brings the list to 20 rows.
		for (int i = 0; i < 20; i++)
			shops.put(shop(101 + i, "小店" + i, 1, ""));
		WeShopAroundView view = openAround(openFromHome(250), 10);
		ListView list = WeShopAroundView.getListView(view);
		list.setSelection(9);
		AppTestSupport.waitFor(() -> WeShopAroundView.getCurrentPage(view) == 2);
		long end = System.currentTimeMillis() + 10000;
		// Spins without idling the main looper until the background load has changed the shop list
		// or posted work to the main thread.
		while (WeShopAroundView.getShops(view).size() == 10 && shadowOf(Looper.getMainLooper()).isIdle()) {
			assertTrue(System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
		// At that moment the ListView's recorded count must still equal the adapter's. That holds
		// only if the rows change on the main thread together with the change notice.
		assertEquals(list.getCount(), list.getAdapter().getCount());
		waitForRows(view, 20);

		EditText edit = WeShopAroundView.getSearchEdit(view);
		// Typing and clearing the keyword each start a reload, and the district choice below
		// starts one more. Only the last reload's single row may remain.
		edit.setText("小店");
		edit.setText("");
		// Position 2 of the district dialog's list is picked, the same district
		// choosingADistrictReloadsItsShops checks.
		WeShopAroundView.getDistrictText(view).performClick();
		((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, 2, 2);
		waitForRows(view, 1);
		assertEquals("浦江生鲜", rowText(view, 0, R.id.gvListItem_tv_title));
	}

	@Test
	public void aPageThatCannotLoadShowsTheErrorAndLoadsAtTheNextBottom() throws Exception {
		for (int i = 0; i < 10; i++)
			server.list("aroundShops").put(shop(101 + i, "小店" + i, 1, ""));
		BaseActivity activity = openFromHome(250);
		WeShopAroundView view = openAround(activity, 10);
		SharedPreferences settings = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
		// Only the page-two request fails, since the address changes after page one has loaded.
		settings.edit().putString("server_url", "http://127.0.0.1:1").commit();
		ListView list = WeShopAroundView.getListView(view);
		list.setSelection(9);
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(activity.getString(R.string.error_server),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// The failed page is not counted, so the next bottom asks for page 2 again and the list
		// reaches 12 rows.
		settings.edit().putString("server_url", server.url()).commit();
		list.setSelection(9);
		waitForRows(view, 12);
	}

	@Test
	public void discountBadgeShowsAgainOnARecycledRow() throws Exception {
		WeShopAroundView view = openAround(openFromHome(250), 2);
		ListView list = WeShopAroundView.getListView(view);
		// The second seeded shop has no discount, so its badge is invisible.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(View.INVISIBLE, row.findViewById(R.id.weshoparoundview_discount_text).getVisibility());
		// The same view, recycled for row 0 with a discount, must show the badge again, so the
		// adapter has to set the visibility both ways.
		row = list.getAdapter().getView(0, row, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.weshoparoundview_discount_text).getVisibility());
	}

	@Test
	public void keywordSearchReloadsFromPageOneAndClearingReloadsAll() throws Exception {
		WeShopAroundView view = openAround(openFromHome(250), 2);
		EditText edit = WeShopAroundView.getSearchEdit(view);
		// A keyword that only one seeded shop matches.
		edit.setText("张杨路");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitForRows(view, 1);
		assertEquals("浦江生鲜", rowText(view, 0, R.id.gvListItem_tv_title));

		// Clearing the text reloads every shop without a search action, and the stored keyword
		// returns to empty.
		edit.setText("");
		waitForRows(view, 2);
		assertEquals("", WeShopAroundView.getKeyword(view));
	}

	@Test
	public void choosingADistrictReloadsItsShops() throws Exception {
		WeShopAroundView view = openAround(openFromHome(250), 2);
		WeShopAroundView.getDistrictText(view).performClick();
		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		ListView districts = (ListView) shadowOf(popup).getView();
		// The district dialog offers three entries. Picking position 2 dismisses it, puts that
		// district's name on the label and reloads to the one shop there.
		assertEquals(3, districts.getAdapter().getCount());
		districts.performItemClick(null, 2, 2);
		assertFalse(popup.isShowing());
		waitForRows(view, 1);
		assertEquals("浦东新区", WeShopAroundView.getDistrictText(view).getText().toString());
		assertEquals("浦江生鲜", rowText(view, 0, R.id.gvListItem_tv_title));
	}

	private BaseActivity openShopDetail() throws Exception {
		BaseActivity around = openFromHome(250);
		WeShopAroundView view = openAround(around, 2);
		ListView list = WeShopAroundView.getListView(view);
		// Tapping row 0 starts the detail with a ShopDetail extra.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent detail = nextStarted(around);
		assertTrue(detail.hasExtra("ShopDetail"));
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, detail).setup().get();
		// Idles once, so loads the detail screen posted during setup have run before the test
		// reads its views.
		AppTestSupport.waitFor(() -> true);
		return activity;
	}

	@Test
	public void openingAShopShowsItsDetailAndPageAndDials() throws Exception {
		BaseActivity activity = openShopDetail();
		WeShopAroundDetailView view = page(activity, WeShopAroundDetailView.class);
		assertEquals("王五百货", activity.titleText.getText().toString());
		assertEquals("营业时间: 09:00-21:00", WeShopAroundDetailView.getHoursText(view).getText().toString());
		assertEquals("日用百货，全场满99包邮", WeShopAroundDetailView.getIntroText(view).getText().toString());
		assertEquals("徐汇区漕溪北路88号", WeShopAroundDetailView.getAddressText(view).getText().toString());
		assertEquals("周末营业到22:00", WeShopAroundDetailView.getRemarkText(view).getText().toString());
		assertEquals("折", WeShopAroundDetailView.getDiscountBadge(view).getText().toString());
		// The detail's web view loads the shop's page from the current server, built from shop id
		// 1.
		assertEquals(server.url() + "/web/shop/1.html", shadowOf(WeShopAroundDetailView.getWebView(view)).getLastLoadedUrl());

		WeShopAroundDetailView.getPhoneText(view).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		// The phone number opens the dialer with a tel: URI; it does not place the call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:021-64001234", dial.getDataString());
	}

	@Test
	public void aRedirectLinkOpensTheShoppingClientInsteadOfThePage() throws Exception {
		BaseActivity activity = openShopDetail();
		WebView web = WeShopAroundDetailView.getWebView(page(activity, WeShopAroundDetailView.class));
		String url = "http://redirect.simba.taobao.com/rd?f=1";
		ResolveInfo client = new ResolveInfo();
		client.activityInfo = new ActivityInfo();
		client.activityInfo.packageName = "com.taobao.taobao";
		// Registers an installed app that resolves the redirect address as a VIEW intent.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), client);
		// The web client must claim the address by returning true, then start the resolving app's
		// package instead of loading the page.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
		assertEquals("com.taobao.taobao", shadowOf(activity).getNextStartedActivity().getPackage());
	}

	/** Opens the map, with a shop without coordinates before the two seeded ones. */
	private CListMapView openMap(BaseActivity[] opened) throws Exception {
		JSONArray shops = server.list("aroundShops");
		// Copies from the end backwards so neither seeded shop is overwritten before it is moved,
		// giving [coordinate-less, first seeded, second seeded].
		shops.put(2, shops.getJSONObject(1));
		shops.put(1, shops.getJSONObject(0));
		shops.put(0, shop(3, "无坐标小店", 1, ""));
		BaseActivity activity = openFromHome(252);
		opened[0] = activity;
		CListMapView view = page(activity, CListMapView.class);
		// The overlay exists only once the shops have loaded and the markers are built.
		AppTestSupport.waitFor(() -> CListMapView.overlay(view) != null);
		return view;
	}

	private GeoPoint marker(CListMapView view, int index) {
		return ((OverlayItem) CListMapView.overlayItems(view).get(index)).getPoint();
	}

	@Test
	public void mapShowsAMarkerPerShopWithCoordinatesAndTapsShowTitleThenOpenCard() throws Exception {
		BaseActivity[] opened = new BaseActivity[1];
		CListMapView view = openMap(opened);
		MapView map = CListMapView.mapView();
		// Three shops yield two markers, because the shop without coordinates is skipped. The map
		// centres on the first marker.
		assertEquals(2, CListMapView.overlayItems(view).size());
		assertEquals(marker(view, 0), map.getMapCenter());

		// The first tap on a marker shows the popup with the shop's title and starts nothing.
		CListMapView.overlay(view).onTap(marker(view, 1), map);
		assertEquals(View.VISIBLE, CListMapView.popupView().getVisibility());
		assertEquals("浦江生鲜", ((TextView) CListMapView.popupView().findViewById(R.id.pop_title)).getText().toString());
		assertNull(shadowOf(opened[0]).getNextStartedActivity());

		// A second tap on the same marker opens MapCardActivity with the shop as a PhotoInfo
		// extra.
		CListMapView.overlay(view).onTap(marker(view, 1), map);
		Intent card = shadowOf(opened[0]).getNextStartedActivity();
		assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
		assertEquals("浦江生鲜", ((unnamed.PhotoInfo) card.getSerializableExtra("mapitem")).name);
	}

	@Test
	public void locateFollowsEachFixAndTogglesCompass() throws Exception {
		BaseActivity[] opened = new BaseActivity[1];
		CListMapView view = openMap(opened);
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// A last known GPS fix is set before the tap, so locating has a position to centre on at
		// once.
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(31.2, 121.5));
		CListMapView.locateButton(view).performClick();
		AppTestSupport.waitFor(() -> CListMapView.isLocating(view));
		assertTrue(CListMapView.locationOverlay(view).isCompassEnabled());
		// The expected centre is built with (int) (1000000.0 * degrees), so it matches only if the
		// map centre is derived by the same truncating conversion.
		assertEquals(new GeoPoint((int) (1000000.0D * 31.2), (int) (1000000.0D * 121.5)), CListMapView.mapView().getMapCenter());
		assertEquals(R.drawable.map_locate_on, shadowOf(CListMapView.locateButton(view).getBackground()).getCreatedFromResId());

		// A later fix must move the centre again, so locating keeps following updates.
		shadowOf(locations).simulateLocation(fix(31.25, 121.45));
		AppTestSupport.waitFor(() -> CListMapView.mapView().getMapCenter().getLatitudeE6() == (int) (1000000.0D * 31.25));

		// A second tap stops locating. The location client stops, the compass turns off and the
		// button's background changes back.
		CListMapView.locateButton(view).performClick();
		AppTestSupport.waitFor(() -> !CListMapView.isLocating(view));
		assertFalse(CListMapView.locationClient(view).isStarted());
		assertFalse(CListMapView.locationOverlay(view).isCompassEnabled());
	}

	private Location fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(30);
		return location;
	}

	@Test
	public void mapCardShowsThePlaceAndDialsItsPhone() throws Exception {
		BaseActivity[] opened = new BaseActivity[1];
		CListMapView view = openMap(opened);
		// Two taps on the first marker open the card for the first seeded shop.
		CListMapView.overlay(view).onTap(marker(view, 0), CListMapView.mapView());
		CListMapView.overlay(view).onTap(marker(view, 0), CListMapView.mapView());
		MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, shadowOf(opened[0]).getNextStartedActivity())
				.setup().get();
		AppTestSupport.waitFor(() -> MapCardActivity.getNameView(card).getText().length() > 0);
		assertEquals("王五百货", MapCardActivity.getNameView(card).getText().toString());
		assertEquals("徐汇区漕溪北路88号", MapCardActivity.getAddressView(card).getText().toString());
		assertEquals("日用百货，全场满99包邮", MapCardActivity.getDescriptionView(card).getText().toString());
		assertEquals("王五百货", card.titleText.getText().toString());

		MapCardActivity.getPhoneLayout(card).performClick();
		assertEquals("tel:021-64001234", shadowOf(card).getNextStartedActivity().getDataString());
	}

	@Test
	public void mapWithoutNetworkWarns() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, opening the map shows the map network toast.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		openFromHome(252);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_mapNetworkError),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onlyARefusedMapKeyWarnsAndClearsPermission() {
		MapGeneralErrorListener listener = new MapGeneralErrorListener();
		// State 0 neither toasts nor clears MyApplication.instance.permissionGranted.
		listener.onGetPermissionState(0);
		assertNull(ShadowToast.getLatestToast());
		assertTrue(MyApplication.instance.permissionGranted);
		// State 300 toasts and clears the permission flag; no other codes are exercised.
		listener.onGetPermissionState(300);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_mapNetworkError),
				ShadowToast.getTextOfLatestToast());
		assertFalse(MyApplication.instance.permissionGranted);
	}

	private void shake() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Sends one accelerometer event to every registered listener. The test relies on these
		// values being read as a shake.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 22, 3, 9.8f }).build());
	}

	private ActivityController<BaseActivity> openShake() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// An accelerometer is added before the screen starts, so getDefaultSensor finds one when
		// the screen registers its listener.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return startFromHome(253);
	}

	@Test
	public void shakingFindsAShopAndTappingOpensIt() throws Exception {
		BaseActivity activity = openShake().get();
		View item = activity.findViewById(R.id.shake_item);
		// The result item stays hidden until a shake.
		assertEquals(View.GONE, item.getVisibility());
		shake();
		AppTestSupport.waitFor(() -> item.getVisibility() == View.VISIBLE);
		String title = ((TextView) activity.findViewById(R.id.shake_item_title)).getText().toString();
		// A shake picks one of the two seeded shops, so either title is accepted.
		assertTrue(title, title.equals("王五百货") || title.equals("浦江生鲜"));

		item.performClick();
		Intent detail = nextStarted(activity);
		// Tapping the result opens the detail of the same shop.
		assertEquals(title, ((unnamed.ShopDetail) detail.getSerializableExtra("ShopDetail")).name);
	}

	@Test
	public void shakingWithoutServerShowsTheErrorAndListensAgain() throws Exception {
		BaseActivity activity = openShake().get();
		// With the server stopped, the shake request fails and shows the shake_error dialog.
		server.stop();
		shake();
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(activity.getString(R.string.shake_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// The listener stays registered after the failure, so the user can shake again.
		assertTrue(shadowOf(sensors).hasListener(CShakeView.getShakeListener(page(activity, CShakeView.class))));
		// Restarted so that tearDown has a running server to stop.
		server = AppTestSupport.startServer();
	}

	@Test
	public void leavingTheShakeScreenStopsListening() throws Exception {
		ActivityController<BaseActivity> shakeScreen = openShake();
		SensorManager sensors = (SensorManager) shakeScreen.get().getSystemService(Context.SENSOR_SERVICE);
		ShakeListener listener = CShakeView.getShakeListener(page(shakeScreen.get(), CShakeView.class));
		assertTrue(shadowOf(sensors).hasListener(listener));
		shakeScreen.get().onBackPressed();
		// Going back and then running pause, stop and destroy must unregister the shake listener.
		shakeScreen.pause().stop().destroy();
		assertFalse(shadowOf(sensors).hasListener(listener));
	}
}
