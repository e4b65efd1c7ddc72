/*
 * Lists nearby shops with a keyword search and a district filter. The constructor wires the search
 * box, district text and list to helper listeners and starts AroundLoadTask on a new thread. The
 * result is kept in loadResult, and postLoadResult posts an AroundLoadResultTask to the view's
 * Handler to apply it on the constructing thread. The helper classes share the view's state
 * through the static accessors: the filters (keyword, district), the paging (currentPage,
 * pageCount, lastVisibleIndex), the loading flag and the adapter.
 */
package cn.ralrotra.client3784638.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AroundDialogDismissListener;
import unnamed.AroundDistrictAdapter;
import unnamed.AroundDistrictItemClickListener;
import unnamed.AroundLoadResultTask;
import unnamed.AroundLoadTask;
import unnamed.AroundScrollListener;
import unnamed.AroundSearchClickListener;
import unnamed.AroundSearchEditorListener;
import unnamed.AroundSearchTextWatcher;
import unnamed.AroundShopAdapter;
import unnamed.AroundShopItemClickListener;
import unnamed.AroundShopsResult;
import unnamed.District;
import unnamed.ScrollStateListener;

/**
 * The shops nearby, 10 a page, narrowed by a keyword and a district; the next page loads when the
 * last row shows, and a row opens the shop's detail.
 */
public class WeShopAroundView extends LinearLayout {
	/**
	 * Static, so it holds the last district popup shown by any instance; getDistrictPopup hands it
	 * out so other classes can reach the open dialog.
	 */
	private static AlertDialog districtPopup;
	public InputMethodManager inputMethodManager;
	private BaseActivity activity;
	private ActionItem actionItem;
	private ArrayList shops = new ArrayList();
	private ArrayList districts = new ArrayList();
	/**
	 * null until setDistrict is called.
	 */
	private District district;
	private String keyword = "";
	/**
	 * Pages count from 1; increasePage moves to the next.
	 */
	private int currentPage = 1;
	private int pageCount;
	/**
	 * -1 until a row position is recorded through setLastVisibleIndex.
	 */
	private int lastVisibleIndex = -1;
	private boolean loading;
	private boolean refreshing;
	private AroundShopsResult loadResult;
	private AroundShopAdapter adapter;
	private ListView listView;
	private EditText searchEdit;
	private ImageView searchIcon;
	private TextView districtText;
	/**
	 * Scroll events reach AroundScrollListener through ScrollStateListener.
	 */
	private ScrollStateListener scrollListener = new ScrollStateListener(new AroundScrollListener(this));
	/**
	 * One task object, started on a new thread by the constructor and exposed through getLoadTask.
	 */
	private AroundLoadTask loadTask = new AroundLoadTask(this);
	private Handler handler = new Handler();

	public WeShopAroundView(BaseActivity activity, ActionItem actionItem) {
		super(activity);
		this.activity = activity;
		this.actionItem = actionItem;
		setOrientation(VERTICAL);
		inflate(activity, R.layout.weshoparoundview, this);
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		searchEdit = (EditText) findViewById(R.id.weshoparoundview_search_edit);
		searchIcon = (ImageView) findViewById(R.id.weshoparoundview_search_icon);
		districtText = (TextView) findViewById(R.id.weshoparoundview_district);
		listView = (ListView) findViewById(R.id.weshoparoundview_list);
		searchEdit.setCursorVisible(false);
		searchEdit.setOnClickListener(new AroundSearchClickListener(this));
		searchEdit.setOnEditorActionListener(new AroundSearchEditorListener(this));
		searchEdit.addTextChangedListener(new AroundSearchTextWatcher(this));
		districtText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDistricts();
			}
		});
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(new AroundShopItemClickListener(this));
		activity.setTitleBar(actionItem.title, null);
		// The first load starts as soon as the view is built, on its own thread.
		new Thread(loadTask).start();
	}

	private void showDistricts() {
		// A new list and dialog are built on each tap, both reading the shared districts list.
		ListView list = new ListView(activity);
		list.setAdapter(new AroundDistrictAdapter(this, activity, districts));
		list.setOnItemClickListener(new AroundDistrictItemClickListener(this));
		// The dialog is stored in the static field before any tap on it can arrive.
		districtPopup = new AlertDialog.Builder(activity).setTitle(R.string.weshoparound_district).setView(list)
				.setNegativeButton(R.string.cancel, new AroundDialogDismissListener(this)).show();
	}

	public static AlertDialog getDistrictPopup() {
		return districtPopup;
	}

	public static void showMessage(WeShopAroundView v, BaseActivity activity, String message) {
		// Shows the message as an error with no status attached.
		ActionLauncher.showError(activity, message, null);
	}

	public static void postLoadResult(WeShopAroundView v) {
		// Posted so the result is applied on the Handler's thread, whatever thread finished the
		// load.
		v.handler.post(new AroundLoadResultTask(v));
	}

	public static BaseActivity getActivity(WeShopAroundView v) {
		return v.activity;
	}

	public static ArrayList getShops(WeShopAroundView v) {
		return v.shops;
	}

	public static ArrayList getDistricts(WeShopAroundView v) {
		return v.districts;
	}

	/**
	 * The adapter of the district list keeps this list, so it is refilled in place.
	 */
	public static void setDistricts(WeShopAroundView v, ArrayList districts) {
		v.districts.clear();
		v.districts.addAll(districts);
	}

	public static District getDistrict(WeShopAroundView v) {
		return v.district;
	}

	public static void setDistrict(WeShopAroundView v, District district) {
		v.district = district;
	}

	public static String getKeyword(WeShopAroundView v) {
		return v.keyword;
	}

	public static void setKeyword(WeShopAroundView v, String keyword) {
		v.keyword = keyword;
	}

	public static int getCurrentPage(WeShopAroundView v) {
		return v.currentPage;
	}

	public static void setCurrentPage(WeShopAroundView v, int page) {
		v.currentPage = page;
	}

	public static void increasePage(WeShopAroundView v) {
		// No bound against pageCount is checked here.
		v.currentPage++;
	}

	public static int getPageCount(WeShopAroundView v) {
		return v.pageCount;
	}

	public static void setPageCount(WeShopAroundView v, int count) {
		v.pageCount = count;
	}

	public static int getLastVisibleIndex(WeShopAroundView v) {
		return v.lastVisibleIndex;
	}

	public static void setLastVisibleIndex(WeShopAroundView v, int index) {
		v.lastVisibleIndex = index;
	}

	public static boolean isLoading(WeShopAroundView v) {
		return v.loading;
	}

	public static void setLoading(WeShopAroundView v, boolean loading) {
		v.loading = loading;
	}

	public static void setRefreshing(WeShopAroundView v, boolean refreshing) {
		v.refreshing = refreshing;
	}

	public static AroundShopsResult getLoadResult(WeShopAroundView v) {
		return v.loadResult;
	}

	public static void setLoadResult(WeShopAroundView v, AroundShopsResult result) {
		v.loadResult = result;
	}

	public static AroundShopAdapter getAdapter(WeShopAroundView v) {
		return v.adapter;
	}

	public static void setAdapter(WeShopAroundView v, AroundShopAdapter adapter) {
		v.adapter = adapter;
	}

	public static ListView getListView(WeShopAroundView v) {
		return v.listView;
	}

	public static EditText getSearchEdit(WeShopAroundView v) {
		return v.searchEdit;
	}

	public static ImageView getSearchIcon(WeShopAroundView v) {
		return v.searchIcon;
	}

	public static TextView getDistrictText(WeShopAroundView v) {
		return v.districtText;
	}

	public static ScrollStateListener getScrollListener(WeShopAroundView v) {
		return v.scrollListener;
	}

	public static Runnable getLoadTask(WeShopAroundView v) {
		return v.loadTask;
	}
}
