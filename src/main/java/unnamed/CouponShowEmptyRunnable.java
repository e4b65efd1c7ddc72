/*
 * The single-request loader posts this when no available coupons came back; it swaps the list view
 * out for the empty view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.MyCouponActivity;

final class CouponShowEmptyRunnable implements Runnable {
	
	private CouponLoadRunnable holder;
	
	CouponShowEmptyRunnable(CouponLoadRunnable holder) {
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.getListView(holder.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(holder.activity).setVisibility(View.VISIBLE);
	}

}
