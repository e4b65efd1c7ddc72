/*
 * Shows one order as text lines and up to two action buttons. setData stores the detail, creates
 * an OrderDetailLoader, makes an OrderDetailResultListener the activity's result callback and
 * draws the page. run() rebuilds everything from orderDetail, so code that loads a new detail
 * stores it with setOrderDetail and calls onOrderDetailLoaded, which posts run() to the handler.
 */
package cn.ralrotra.client3784638.view;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.OrderDetailConfirmClickListener;
import unnamed.OrderDetailDismissListener;
import unnamed.OrderDetailLoader;
import unnamed.OrderDetailPayClickListener;
import unnamed.OrderDetailResult;
import unnamed.OrderDetailResultListener;
import unnamed.OrderDetailSecondClickListener;

/**
 * One order: its number, shop, state, goods, amount and receiver, and a button for each thing
 * that can be done with it. After a payment started here the order is loaded again.
 */
public class WeShopOrderDetailPage extends LinearLayout implements Runnable {
	private BaseActivity activity;
	private OrderDetailResult orderDetail;
	/**
	 * Created with the page, so run() is posted to the looper of the thread that built it.
	 */
	private Handler handler = new Handler();
	/**
	 * Made in setData and handed out by getLoadTask.
	 */
	private OrderDetailLoader loadTask;

	public WeShopOrderDetailPage(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setData(BaseActivity activity, OrderDetailResult detail) {
		this.activity = activity;
		this.orderDetail = detail;
		loadTask = new OrderDetailLoader(this);
		// This replaces any result callback the activity had before.
		activity.activityResultCallback = new OrderDetailResultListener(this);
		run();
	}

	/**
	 * Shows the order as last loaded.
	 */
	public void run() {
		// Every run starts from an empty page, so redrawing never duplicates lines or buttons.
		removeAllViews();
		text(activity.getString(R.string.order_number, orderDetail.orderNo));
		text(orderDetail.shopName);
		text(activity.getString(R.string.order_state, orderDetail.stateText));
		for (int i = 0; i < orderDetail.lines.size(); i++)
			text((String) orderDetail.lines.get(i));
		text(activity.getString(R.string.order_paid, orderDetail.amount.toDisplayString()));
		text(activity.getString(R.string.receiver_label) + orderDetail.receiver);
		text(activity.getString(R.string.order_time, orderDetail.time));
		// At most two buttons: with three actions the third is not shown.
		for (int i = 0; i < orderDetail.actions.size() && i < 2; i++) {
			ActionItem action = (ActionItem) orderDetail.actions.get(i);
			Button button = new Button(activity);
			button.setText(action.title);
			// The second button always gets the same listener whatever its type; the first gets
			// the pay listener only for action type 705 and the confirm listener otherwise.
			if (i == 1)
				button.setOnClickListener(new OrderDetailSecondClickListener(this));
			else if (action.actionType == 705)
				button.setOnClickListener(new OrderDetailPayClickListener(this, action));
			else
				button.setOnClickListener(new OrderDetailConfirmClickListener(this, action));
			addView(button);
		}
	}

	private void text(String value) {
		TextView view = new TextView(getContext());
		view.setText(value);
		addView(view);
	}

	/**
	 * Called on the loading thread with a successful load: the order is shown again on the UI
	 * thread.
	 */
	public void onOrderDetailLoaded() {
		// The page is redrawn on the handler's thread, not on the calling thread.
		handler.post(this);
	}

	public static BaseActivity getActivity(WeShopOrderDetailPage page) {
		return page.activity;
	}

	public static OrderDetailResult getOrderDetail(WeShopOrderDetailPage page) {
		return page.orderDetail;
	}

	public static void setOrderDetail(WeShopOrderDetailPage page, OrderDetailResult detail) {
		page.orderDetail = detail;
	}

	public static Handler getHandler(WeShopOrderDetailPage page) {
		return page.handler;
	}

	public static Runnable getLoadTask(WeShopOrderDetailPage page) {
		return page.loadTask;
	}

	public static void showError(WeShopOrderDetailPage page, BaseActivity activity, String message) {
		// The error dialog gets an OrderDetailDismissListener bound to this page.
		ActionLauncher.showError(activity, message, null, new OrderDetailDismissListener(page));
	}
}
