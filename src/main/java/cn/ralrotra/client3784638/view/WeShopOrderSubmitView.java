/*
 * Lays out one order as a column of text rows when setData runs, then reacts to taps on them.
 * Submit runs BuyNowSubmitTask, but only once a receiver is set. The coupon and bonus rows each
 * open a list dialog whose PriceChoiceListener works on this view. The static accessors give those
 * helper classes the view's state: the chosen ids, the running total, the discount amounts, the
 * handler and the total label. total starts as order.total and only moves through applyDiscount
 * and removeDiscount. The coupon and bonus ids start at 0 and go out in getPriceQuery.
 */
package cn.ralrotra.client3784638.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.ActionLauncher;
import unnamed.BuyNowSubmitTask;
import unnamed.OrderSubmitAdapter;
import unnamed.OrderSubmitCloseClickListener;
import unnamed.OrderSubmitDismissListener;
import unnamed.OrderSubmitResult;
import unnamed.PriceChoiceListener;
import unnamed.SubmitResult;

/**
 * Buying one goods at once: what is bought, the amounts, a coupon and a bonus to choose (the
 * server prices the order with them), the receiver and the submit button.
 */
public class WeShopOrderSubmitView extends LinearLayout implements View.OnClickListener {
	private BaseActivity activity;
	private OrderSubmitResult order;
	private SubmitResult submitResult;
	/**
	 * Created with the view, so it posts to the thread that built the view; helpers get it through
	 * getHandler.
	 */
	private Handler handler = new Handler();
	private TextView totalView;
	private TextView couponView;
	private TextView bonusView;
	private Button submitButton;
	/**
	 * Set only through choose and read only by getPriceQuery; stays 0 until a coupon is picked.
	 */
	private int couponId;
	private int bonusId;
	/**
	 * Copied from order.total in setData; after that, only applyDiscount and removeDiscount change
	 * it.
	 */
	private double total;
	/**
	 * Neither field is read inside this class; callers keep them through the static getters and
	 * setters.
	 */
	private double couponDiscount;
	private double extraDiscount;

	public WeShopOrderSubmitView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * Must run before any tap, since onClick and every accessor read order and activity. Each call
	 * appends a fresh set of rows.
	 */
	public void setData(BaseActivity activity, OrderSubmitResult order) {
		this.activity = activity;
		this.order = order;
		total = order.total;
		text(order.title);
		// For example, price 12.5 and count 2 read as the symbol followed by "12.50 × 2".
		text(order.currencySymbol + String.format("%.2f", order.price) + " × " + order.count);
		text(activity.getString(R.string.order_goods_amount, order.currencySymbol, String.format("%.2f", order.subtotal)));
		text(activity.getString(R.string.order_shipping_amount, order.currencySymbol, String.format("%.2f", order.shippingFee)));
		// With no receiver the row shows a prompt, and the submit tap later refuses with an error
		// instead of starting the task.
		text(order.receiver == null ? activity.getString(R.string.receiver_add_first) : activity.getString(R.string.receiver_label) + order.receiver.name + "  " + order.receiver.address + order.receiver.detail);
		// The count shown is the list size minus one. A list of 3 reads as 2 usable, and a list of
		// 1 or 0 takes the no-coupons text.
		couponView = text(order.coupons.size() > 1 ? activity.getString(R.string.order_coupons_usable, order.coupons.size() - 1)
				: activity.getString(R.string.order_coupons_none));
		couponView.setOnClickListener(this);
		// The bonus row exists only for a non-empty list, so a single bonus reads as 0 usable.
		// Without the row, bonusView stays null.
		if (order.bonuses.size() > 0) {
			bonusView = text(activity.getString(R.string.order_bonuses_usable, order.bonuses.size() - 1));
			bonusView.setOnClickListener(this);
		}
		totalView = text("");
		// Shows the starting total, for example the symbol followed by "30.00" for a total of 30.
		totalView.setText(getCurrencySymbol(this) + String.format("%.2f", total));
		submitButton = new Button(activity);
		submitButton.setText(R.string.order_submit);
		submitButton.setOnClickListener(this);
		addView(submitButton);
	}

	private TextView text(String value) {
		TextView view = new TextView(getContext());
		view.setText(value);
		addView(view);
		return view;
	}

	public void onClick(View view) {
		if (view == submitButton) {
			if (order.receiver == null)
				showError(this, activity, activity.getString(R.string.receiver_required));
			else
				new BuyNowSubmitTask(this).execute();
		} else if (view == couponView) {
			// The coupon row listens even when its list is empty; in that case the tap does
			// nothing.
			if (order.coupons.size() == 0)
				return;
			Dialog dialog = new Dialog(activity);
			dialog.setTitle(R.string.coupon_choose);
			LinearLayout layout = new LinearLayout(activity);
			layout.setOrientation(VERTICAL);
			ListView list = new ListView(activity);
			list.setAdapter(new OrderSubmitAdapter(this, activity, order.coupons));
			// false marks this as the coupon list; the bonus dialog passes true, matching the flag
			// of choose.
			list.setOnItemClickListener(new PriceChoiceListener(this, order.coupons, false, dialog));
			layout.addView(list);
			Button close = new Button(activity);
			close.setText(R.string.close);
			close.setOnClickListener(new OrderSubmitCloseClickListener(this, dialog));
			layout.addView(close);
			dialog.setContentView(layout);
			dialog.show();
		} else {
			// Reached by bonusView, the only other view given this listener.
			ListView list = new ListView(activity);
			list.setAdapter(new OrderSubmitAdapter(this, activity, order.bonuses));
			AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.bonus_choose).setView(list)
					.setNegativeButton(R.string.close, new OrderSubmitDismissListener(this)).create();
			// Set after create() because the listener needs the built dialog.
			list.setOnItemClickListener(new PriceChoiceListener(this, order.bonuses, true, dialog));
			dialog.show();
		}
	}

	/**
	 * bonus picks which id to overwrite; the other id keeps its value.
	 */
	public static void choose(WeShopOrderSubmitView view, boolean bonus, int id) {
		if (bonus)
			view.bonusId = id;
		else
			view.couponId = id;
	}

	/**
	 * The goods, count and the chosen coupon and bonus, as the server prices the order by them.
	 */
	public static String getPriceQuery(WeShopOrderSubmitView view) {
		// For example, query "GoodsID=5&Count=1" with coupon 3 and no bonus gives
		// "GoodsID=5&Count=1&CouponID=3&BonusID=0".
		return view.order.query + "&CouponID=" + view.couponId + "&BonusID=" + view.bonusId;
	}

	public static OrderSubmitResult getOrder(WeShopOrderSubmitView view) {
		return view.order;
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopOrderSubmitView view) {
		return view.handler;
	}

	public static void setSubmitResult(WeShopOrderSubmitView view, SubmitResult result) {
		view.submitResult = result;
	}

	public static TextView getTotalView(WeShopOrderSubmitView view) {
		return view.totalView;
	}

	public static String getCurrencySymbol(WeShopOrderSubmitView view) {
		return view.order.currencySymbol;
	}

	public static double getTotal(WeShopOrderSubmitView view) {
		return view.total;
	}

	/**
	 * Lowers total only; the total label is not refreshed here. removeDiscount with the same
	 * amount undoes it.
	 */
	public static void applyDiscount(WeShopOrderSubmitView view, double discount) {
		view.total -= discount;
	}

	public static void removeDiscount(WeShopOrderSubmitView view, double discount) {
		view.total += discount;
	}

	public static double getCouponDiscount(WeShopOrderSubmitView view) {
		return view.couponDiscount;
	}

	public static void setCouponDiscount(WeShopOrderSubmitView view, double discount) {
		view.couponDiscount = discount;
	}

	public static double getExtraDiscount(WeShopOrderSubmitView view) {
		return view.extraDiscount;
	}

	public static void setExtraDiscount(WeShopOrderSubmitView view, double discount) {
		view.extraDiscount = discount;
	}

	/**
	 * Passes no status to ActionLauncher.showError, so a plain alert is shown with no action list.
	 */
	public static void showError(WeShopOrderSubmitView view, BaseActivity activity, String message) {
		ActionLauncher.showError(activity, message, null);
	}
}
