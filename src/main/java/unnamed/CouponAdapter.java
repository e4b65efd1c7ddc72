/*
 * Fills coupon rows in the item_coupon layout, looking up views on each call with no holder. The
 * accept and reject buttons show only when the adapter has a MyCouponActivity and the coupon has a
 * logId above 0. Their clicks start AcceptCouponTask or RejectCouponTask on a new thread with that
 * logId.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3784638.MyCouponActivity;
import cn.ralrotra.client3784638.R;

/**
 * Coupon rows: name, amount, end date and state. On the coupon screen a coupon that waits to be
 * accepted also shows its accept and reject buttons.
 */
public final class CouponAdapter extends BaseAdapter {
	/**
	 * Raw list of CouponItem.
	 */
	private ArrayList items;
	/**
	 * May be null; then the reply buttons stay hidden.
	 */
	private MyCouponActivity activity;
	private Context context;

	public CouponAdapter(MyCouponActivity activity, Context context, ArrayList items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, null);
		CouponItem coupon = (CouponItem) items.get(position);
		((TextView) convertView.findViewById(R.id.coupon_name)).setText(coupon.name);
		TextView amount = (TextView) convertView.findViewById(R.id.coupon_amount);
		// Type 1 shows the threshold and discount, type 3 shows only the discount, and any other
		// type clears the text so a recycled row shows no old amount.
		if (coupon.type == 1)
			amount.setText(context.getString(R.string.coupon_threshold_format, coupon.threshold.text, coupon.discount.text));
		else if (coupon.type == 3)
			amount.setText(context.getString(R.string.coupon_cash_format, coupon.discount.text));
		else
			amount.setText("");
		((TextView) convertView.findViewById(R.id.coupon_date)).setText(coupon.endDate);
		((TextView) convertView.findViewById(R.id.coupon_state)).setText(coupon.state);
		// A coupon with logId 7 shown on the coupon screen gets both buttons; logId 0, or no
		// activity, hides them.
		int pending = activity != null && coupon.logId > 0 ? View.VISIBLE : View.GONE;
		View accept = convertView.findViewById(R.id.coupon_accept);
		View reject = convertView.findViewById(R.id.coupon_reject);
		accept.setVisibility(pending);
		reject.setVisibility(pending);
		// The listeners are set even on hidden buttons; they act only once the buttons are
		// visible.
		accept.setOnClickListener(new ReplyListener(coupon.logId, true));
		reject.setOnClickListener(new ReplyListener(coupon.logId, false));
		return convertView;
	}

	/**
	 * Holds the logId and the chosen answer so each click sends exactly one of the two tasks.
	 */
	private final class ReplyListener implements View.OnClickListener {
		private int logId;
		private boolean accept;

		ReplyListener(int logId, boolean accept) {
			this.logId = logId;
			this.accept = accept;
		}

		public void onClick(View v) {
			if (accept)
				new Thread(new AcceptCouponTask(activity, logId)).start();
			else
				new Thread(new RejectCouponTask(activity, logId)).start();
		}
	}
}
