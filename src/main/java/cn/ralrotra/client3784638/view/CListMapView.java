/*
 * Sets up the map SDK with the key from resources, adds a map that fills the view, a my-location
 * overlay and a locate button in the bottom-left corner, and gives the activity callbacks for
 * resume, save, pause, restore and destroy. loadTask fetches the entries on a new thread and posts
 * them to showResult on the handler's thread. showResult keeps a successful result and runs
 * MapSetupTask only when there is at least one entry. Other classes reach this state through the
 * static accessors.
 */
package cn.ralrotra.client3784638.view;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.CListMapLifecycle;
import unnamed.CListMapStateRestorer;
import unnamed.GridResult;
import unnamed.MapDestroyCallback;
import unnamed.MapGeneralErrorListener;
import unnamed.MapLocateClickListener;
import unnamed.MapLocationListener;
import unnamed.MapResumeCallback;
import unnamed.MapSaveStateCallback;
import unnamed.MapSetupTask;
import unnamed.MarkerOverlay;
import unnamed.ProgressDialogHelper;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

/**
 * The action's entries on a map, one marker for each that has coordinates; the button at the
 * bottom follows the user's own position.
 */
public class CListMapView extends RelativeLayout {
	/**
	 * Static, so every instance shares one map and one popup; each new view replaces the map that
	 * mapView() returns.
	 */
	private static MapView mapView;
	private static View popupView;
	private BaseActivity activity;
	private ActionItem actionItem;
	private GridResult result;
	private MapController controller;
	private MarkerOverlay overlay;
	private ArrayList overlayItems = new ArrayList();
	/**
	 * -1 while no marker is chosen.
	 */
	private int selectedIndex = -1;
	private LocationClient locationClient;
	/**
	 * A single LocationData object is kept for the life of the view, rather than a new one each
	 * time.
	 */
	private LocationData locationData = new LocationData();
	private MyLocationOverlay locationOverlay;
	private boolean locating;
	private Button locateButton;
	private Handler handler = new Handler();
	private ProgressDialogHelper progressDialog;

	/**
	 * Any exception leaves the result null, and showResult then shows the generic server error.
	 */
	private Runnable loadTask = new Runnable() {
		public void run() {
			GridResult loaded = null;
			try {
				loaded = ApiClient.getShopMap(activity, actionItem.actionParam);
			} catch (Exception e) {
				e.printStackTrace();
			}
			final GridResult page = loaded;
			handler.post(new Runnable() {
				public void run() {
					showResult(page);
				}
			});
		}
	};

	public CListMapView(BaseActivity activity, ActionItem actionItem) {
		super(activity);
		this.activity = activity;
		this.actionItem = actionItem;
		// The SDK manager is set up before the MapView is built in this constructor.
		new BMapManager(activity.getApplicationContext()).init(activity.getString(R.string.map_key),
				new MapGeneralErrorListener());
		mapView = new MapView(activity);
		controller = mapView.getController();
		addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		locationOverlay = new MyLocationOverlay(mapView);
		mapView.getOverlays().add(locationOverlay);
		locationClient = new LocationClient(activity);
		locationClient.registerLocationListener(new MapLocationListener(this));
		locateButton = new Button(activity);
		locateButton.setBackgroundResource(R.drawable.map_locate_off);
		locateButton.setOnClickListener(new MapLocateClickListener(this));
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// These two rules pin the locate button to the bottom-left corner, over the map.
		params.addRule(ALIGN_PARENT_LEFT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		addView(locateButton, params);
		activity.resumeCallback = new MapResumeCallback(this);
		activity.formSaver = new MapSaveStateCallback(this);
		activity.pauseHandler = new CListMapLifecycle(this);
		activity.stateRestorer = new CListMapStateRestorer(this);
		activity.destroyListener = new MapDestroyCallback(this);
		activity.setTitleBar(actionItem.title, null);
		progressDialog = ProgressDialogHelper.create(activity);
		progressDialog.show();
		new Thread(loadTask).start();
	}

	/**
	 * There are three outcomes: no result shows the generic server error, a failed status shows
	 * the server's message, and success stores the result.
	 */
	private void showResult(GridResult loaded) {
		progressDialog.dismiss();
		if (loaded == null) {
			ActionLauncher.showError(activity, activity.getString(R.string.error_server), null);
		} else if (!loaded.status.success) {
			ActionLauncher.showError(activity, loaded.status.message, loaded.status);
		} else {
			result = loaded;
			// A successful result with no entries shows no markers and no error.
			if (result.shopItems.size() > 0)
				new MapSetupTask(this).run();
		}
	}

	public static MapView mapView() {
		return mapView;
	}

	public static View popupView() {
		return popupView;
	}

	public static void setPopupView(View view) {
		popupView = view;
	}

	public static BaseActivity activity(CListMapView v) {
		return v.activity;
	}

	public static GridResult result(CListMapView v) {
		return v.result;
	}

	public static MapController controller(CListMapView v) {
		return v.controller;
	}

	public static Handler handler(CListMapView v) {
		return v.handler;
	}

	public static MarkerOverlay overlay(CListMapView v) {
		return v.overlay;
	}

	public static void setOverlay(CListMapView v, MarkerOverlay overlay) {
		v.overlay = overlay;
	}

	public static ArrayList overlayItems(CListMapView v) {
		return v.overlayItems;
	}

	public static int selectedIndex(CListMapView v) {
		return v.selectedIndex;
	}

	public static void setSelectedIndex(CListMapView v, int index) {
		v.selectedIndex = index;
	}

	public static LocationClient locationClient(CListMapView v) {
		return v.locationClient;
	}

	public static LocationData locationData(CListMapView v) {
		return v.locationData;
	}

	public static MyLocationOverlay locationOverlay(CListMapView v) {
		return v.locationOverlay;
	}

	public static boolean isLocating(CListMapView v) {
		return v.locating;
	}

	public static void setLocating(CListMapView v, boolean locating) {
		v.locating = locating;
	}

	public static Button locateButton(CListMapView v) {
		return v.locateButton;
	}

	/**
	 * Only GPS is switched on; every other setting keeps the value a new option object has.
	 */
	public static void setupLocation(CListMapView v) {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		v.locationClient.setLocOption(option);
	}
}
