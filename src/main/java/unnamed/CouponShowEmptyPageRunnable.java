/*
 * The paged loader posts this when the merged coupon list is null or empty; it hides the list and
 * shows the activity's empty view instead.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.MyCouponActivity;

final class CouponShowEmptyPageRunnable implements Runnable {
	
	private CouponPageLoadRunnable holder;
	
	CouponShowEmptyPageRunnable(CouponPageLoadRunnable holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		MyCouponActivity.getListView(holder.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(holder.activity).setVisibility(View.VISIBLE);
	}

}
