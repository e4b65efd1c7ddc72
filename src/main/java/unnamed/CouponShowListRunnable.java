/*
 * The single-request loader posts this when coupons were found. It shows the list, hides the empty
 * view and installs a new adapter over the activity's available coupons, replacing any earlier
 * adapter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.MyCouponActivity;

final class CouponShowListRunnable implements Runnable {
	
	private CouponLoadRunnable holder;
	
	CouponShowListRunnable(CouponLoadRunnable holder) {
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.getListView(holder.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyView(holder.activity).setVisibility(View.GONE);
		MyCouponActivity.getListView(holder.activity).setAdapter(new CouponAdapter(holder.activity,
				MyCouponActivity.getContext(holder.activity),
				MyCouponActivity.getAvailableCoupons(holder.activity)));
	}

}
