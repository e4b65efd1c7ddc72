/*
 * Lists the user's orders in an XListView, with an empty-state box and a loading label above it.
 * setData builds these views and lets a WeShopOrderHolder apply the first result. setOrderData
 * restarts from page 1, while onLoadMore raises pageIndex and runs an OrderLoadRunnable on a new
 * thread, which ends by calling onOrdersLoaded. That posts an OrderListUpdateRunnable and then
 * this view's run() to the handler, and run() sets the footer and the empty box from pageIndex,
 * the page count and the order list.
 */
package cn.ralrotra.client3784638.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.component.LayoutRelative;
import cn.ralrotra.client3784638.component.XListView;
import unnamed.ActionLauncher;
import unnamed.AdapterConfig;
import unnamed.MyOrderAdapter;
import unnamed.OpenMainClickListener;
import unnamed.OrderData;
import unnamed.OrderListUpdateRunnable;
import unnamed.OrderLoadRunnable;
import unnamed.WeShopOrderHolder;

/**
 * My orders, 20 a page: the next page loads from the list's footer. With no orders, the hint of
 * the order state asked for and the way back to the home screen.
 */
public class WeShopMyOrderView extends LinearLayout implements XListView.IXListViewListener, Runnable {
	private BaseActivity activity;
	private Handler handler = new Handler();
	/**
	 * run() reads pageCount from this, so it must be set before run() is called.
	 */
	private OrderData orderResult;
	private ArrayList orders = new ArrayList();
	private MyOrderAdapter adapter;
	private AdapterConfig adapterConfig = new AdapterConfig();
	private XListView listView;
	private TextView loadingView;
	private LinearLayout emptyView;
	/**
	 * One-based; it counts the pages requested so far.
	 */
	private int pageIndex = 1;
	private boolean loading;

	public WeShopMyOrderView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setData(BaseActivity activity, OrderData result, String hint, String actionParam) {
		this.activity = activity;
		emptyView = new LinearLayout(activity);
		emptyView.setOrientation(VERTICAL);
		TextView hintView = new TextView(activity);
		// A null hint falls back to the default string.
		hintView.setText(hint == null ? activity.getString(R.string.mj_order) : hint);
		emptyView.addView(hintView);
		Button home = new Button(activity);
		home.setText(R.string.order_go_shopping);
		home.setOnClickListener(new OpenMainClickListener(this));
		emptyView.addView(home);
		addView(emptyView);
		loadingView = new TextView(activity);
		loadingView.setText(R.string.loading);
		addView(loadingView);
		listView = new XListView(activity);
		listView.setXListViewListener(this);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// Runs after emptyView and listView exist, since applying a result may end in run(), which
		// uses both.
		new WeShopOrderHolder(this).applyData(result);
	}

	/**
	 * Shows data as the first page.
	 */
	public void setOrderData(OrderData data) {
		// Order matters: the result and page 1 are set and the list is cleared before the update
		// runs, and run() comes last so the empty check sees the list it left.
		orderResult = data;
		pageIndex = 1;
		orders.clear();
		new OrderListUpdateRunnable(this).run();
		run();
	}

	public void onLoadMore() {
		// The flag changes only through setLoading, so this check holds only while the loading
		// code keeps it set.
		if (loading)
			return;
		// Raised before the thread starts; the loader reads it through pageIndexOf.
		pageIndex++;
		new Thread(new OrderLoadRunnable(this)).start();
	}

	/**
	 * Shows the footer and the empty hint as the pages loaded so far call for.
	 */
	public void run() {
		// pageIndex 3 with pageCount 3 marks the last page; a pageCount of 0 does too.
		listView.lastPage = pageIndex >= orderResult.pageCount;
		listView.stopLoadMore();
		emptyView.setVisibility(orders.size() == 0 ? VISIBLE : GONE);
	}

	/**
	 * Called on the loading thread once a page came in: the page is shown on the UI thread.
	 */
	public static void onOrdersLoaded(WeShopMyOrderView view) {
		// Both posts run in order on the handler's thread: the list update first, then run() for
		// the footer and the empty box.
		view.handler.post(new OrderListUpdateRunnable(view));
		view.handler.post(view);
	}

	public static BaseActivity activityOf(WeShopMyOrderView view) {
		return view.activity;
	}

	public static Handler handlerOf(WeShopMyOrderView view) {
		return view.handler;
	}

	public static OrderData orderResultOf(WeShopMyOrderView view) {
		return view.orderResult;
	}

	public static void setOrderResult(WeShopMyOrderView view, OrderData result) {
		view.orderResult = result;
	}

	public static ArrayList ordersOf(WeShopMyOrderView view) {
		return view.orders;
	}

	public static int pageIndexOf(WeShopMyOrderView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(WeShopMyOrderView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static void setLoading(WeShopMyOrderView view, boolean loading) {
		view.loading = loading;
	}

	public static View loadingViewOf(WeShopMyOrderView view) {
		return view.loadingView;
	}

	public static MyOrderAdapter adapterOf(WeShopMyOrderView view) {
		return view.adapter;
	}

	public static void setOrderAdapter(WeShopMyOrderView view, MyOrderAdapter adapter) {
		view.adapter = adapter;
	}

	public static AdapterConfig adapterConfigOf(WeShopMyOrderView view) {
		return view.adapterConfig;
	}

	public static XListView listViewOf(WeShopMyOrderView view) {
		return view.listView;
	}

	/**
	 * The layout the list is embedded in, where an order's action opens; null when the list is
	 * its screen's page, and the action opens a screen of its own.
	 */
	public static LayoutRelative containerOf(WeShopMyOrderView view) {
		// The parent must be either the activity's mainLayout or a LayoutRelative, or the cast
		// fails.
		return view.getParent() == view.activity.mainLayout ? null : (LayoutRelative) view.getParent();
	}

	public static void showMessage(WeShopMyOrderView view, BaseActivity activity, String message) {
		ActionLauncher.showError(activity, message, null);
	}
}
