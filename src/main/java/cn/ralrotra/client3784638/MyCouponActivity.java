/*
 * Builds the coupon screen inside the base activity's main layout, with a redeem bar as a list
 * header and an empty view that share one click handler. Loading runs on a background thread
 * started by loadData, which picks one runnable per mode from available, and updateList then
 * either refreshes the adapter or builds a new one over coupons. The static accessors expose the
 * private state to helper classes that are handed this activity. The first load is posted to the
 * handler at the end of onCreate, so it runs only after the views exist. currentPage always names
 * the page being fetched: onLoadMore raises it before loading, and refreshList sets it back to 1
 * before reloading.
 */
package cn.ralrotra.client3784638;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3784638.component.XListView;
import unnamed.CouponAdapter;
import unnamed.CouponDialogDismissListener;
import unnamed.CouponDrawRunnable;
import unnamed.CouponItem;
import unnamed.CouponItemClickListener;
import unnamed.CouponListResponse;
import unnamed.CouponLoadRunnable;
import unnamed.CouponPageLoadRunnable;
import unnamed.CouponRedeemClickListener;
import unnamed.CouponRefreshRunnable;
import unnamed.CouponReloadRunnable;
import unnamed.CouponResultHandler;
import unnamed.DialogDismissListener;
import unnamed.ProgressDialogHelper;

/**
 * The user's coupons, 20 a page, with the offered ones to accept or reject; with "ft=-2" in the
 * action's parameters, the coupons that can be used now. A coupon code is redeemed from the bar
 * above the list, or from the empty view when there are none.
 */
public class MyCouponActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {
	/**
	 * Always this activity, kept so getContext can return it.
	 */
	private Context context;
	private CouponResultHandler handler;
	private ProgressDialogHelper progressDialog;
	private XListView listView;
	private View emptyView;
	private CouponAdapter adapter;
	/**
	 * The list the adapter is built over. For page 1, updateList builds a new adapter over
	 * whatever list this then holds, so later pages only show if they are added to this same list.
	 */
	private ArrayList coupons;
	private ArrayList availableCoupons;
	private CouponListResponse pageResponse;
	/**
	 * Starts at 1. It is raised by onLoadMore and reset by refreshList before each fetch.
	 */
	private int currentPage = 1;
	private int pageCount = 1;
	/**
	 * Set once in onCreate and never changed. It picks the loader in loadData and turns paging
	 * off.
	 */
	private boolean available;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		handler = new CouponResultHandler(this);
		progressDialog = ProgressDialogHelper.create(this);
		// The match can fall anywhere in the string, so "id=3&ft=-2" counts. A null actionParam
		// leaves the normal paged mode.
		available = actionParam != null && actionParam.indexOf("ft=-2") >= 0;
		View page = LayoutInflater.from(this).inflate(R.layout.my_coupon, null);
		mainLayout.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		listView = (XListView) page.findViewById(R.id.coupon_list);
		emptyView = page.findViewById(R.id.coupon_empty);
		emptyView.setOnClickListener(this);
		View redeemBar = LayoutInflater.from(this).inflate(R.layout.coupon_redeem_bar, null);
		redeemBar.setOnClickListener(this);
		// The header is not selectable, so a tap on it reaches only its own click listener. It
		// still takes list position 0, so item positions are shifted by one.
		listView.addHeaderView(redeemBar, null, false);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		listView.setXListViewListener(this);
		// The available list has no further pages. Marking lastPage and stopping makes XListView
		// hide its footer at once and ignore later load-more pulls.
		if (available) {
			listView.lastPage = true;
			listView.stopLoadMore();
		}
		// Posting defers the first load until onCreate has returned.
		handler.post(new CouponRefreshRunnable(this));
	}

	public void onLoadMore() {
		// Raised before the thread starts. For example, with page 1 shown a pull sets 2, and
		// loadData fetches page 2.
		currentPage++;
		loadData(this);
	}

	/**
	 * Opens the dialog that takes a coupon code.
	 */
	public void onClick(View v) {
		// Both the redeem bar and the empty view land here, and v is not inspected, so either one
		// opens the same dialog.
		Dialog dialog = new Dialog(this);
		dialog.setTitle(R.string.coupon_redeem);
		dialog.setContentView(R.layout.coupon_redeem);
		EditText code = (EditText) dialog.findViewById(R.id.coupon_code);
		dialog.findViewById(R.id.coupon_redeem_ok).setOnClickListener(new CouponRedeemClickListener(this, code, dialog));
		dialog.findViewById(R.id.coupon_redeem_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.show();
	}

	public static void loadData(MyCouponActivity activity) {
		// Chooses the loader by mode. Both run off the main thread, so their results must come
		// back to the UI through the handler.
		if (activity.available)
			new Thread(new CouponLoadRunnable(activity)).start();
		else
			new Thread(new CouponPageLoadRunnable(activity)).start();
	}

	public static void refreshList(MyCouponActivity activity) {
		// Back to page 1, so the updateList after this reload builds a fresh adapter rather than
		// appending.
		activity.currentPage = 1;
		activity.handler.post(new CouponReloadRunnable(activity));
	}

	public static void updateList(MyCouponActivity activity) {
		activity.listView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
		// Later pages were added to the list the adapter holds; page 1 brings a new list.
		if (activity.adapter != null && activity.currentPage > 1) {
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.adapter = new CouponAdapter(activity, activity, activity.coupons);
			activity.listView.setAdapter(activity.adapter);
		}
		// Clears XListView's loading flag so the next pull can ask again; when lastPage is set,
		// this also hides the footer.
		activity.listView.stopLoadMore();
	}

	public static void drawCoupon(MyCouponActivity activity, String key) {
		// Shown before the thread starts, so it covers the whole request.
		activity.progressDialog.show();
		new Thread(new CouponDrawRunnable(activity, key)).start();
	}

	/**
	 * Shows the coupon a code drew; closing the dialog reloads the list, which now holds it.
	 */
	public static void onCouponDrawn(MyCouponActivity activity, CouponItem coupon) {
		Dialog dialog = new Dialog(activity);
		dialog.setTitle(R.string.coupon_drawn);
		dialog.setContentView(R.layout.coupon_drawn);
		((TextView) dialog.findViewById(R.id.coupon_drawn_name)).setText(coupon.name);
		dialog.findViewById(R.id.coupon_drawn_close).setOnClickListener(new CouponDialogDismissListener(activity, dialog));
		dialog.show();
	}

	public static Context getContext(MyCouponActivity activity) {
		return activity.context;
	}

	public static Handler getHandler(MyCouponActivity activity) {
		return activity.handler;
	}

	public static Dialog getProgressDialog(MyCouponActivity activity) {
		return activity.progressDialog;
	}

	public static XListView getListView(MyCouponActivity activity) {
		return activity.listView;
	}

	public static View getEmptyView(MyCouponActivity activity) {
		return activity.emptyView;
	}

	public static ArrayList getCoupons(MyCouponActivity activity) {
		return activity.coupons;
	}

	public static void setCoupons(MyCouponActivity activity, ArrayList coupons) {
		activity.coupons = coupons;
	}

	public static ArrayList getAvailableCoupons(MyCouponActivity activity) {
		return activity.availableCoupons;
	}

	public static void setAvailableCoupons(MyCouponActivity activity, ArrayList coupons) {
		activity.availableCoupons = coupons;
	}

	public static CouponListResponse getPageResponse(MyCouponActivity activity) {
		return activity.pageResponse;
	}

	public static void setPageResponse(MyCouponActivity activity, CouponListResponse response) {
		activity.pageResponse = response;
	}

	public static int getCurrentPage(MyCouponActivity activity) {
		return activity.currentPage;
	}

	public static void setCurrentPage(MyCouponActivity activity, int page) {
		activity.currentPage = page;
	}

	public static int getPageCount(MyCouponActivity activity) {
		return activity.pageCount;
	}

	public static void setPageCount(MyCouponActivity activity, int count) {
		activity.pageCount = count;
	}
}
