/*
 * The paged loader posts this once the merged coupon list is non-empty; it asks the activity to
 * redraw its list.
 */
package unnamed;

import cn.ralrotra.client3784638.MyCouponActivity;

final class CouponListRefreshRunnable implements Runnable {
	
	private CouponPageLoadRunnable holder;
	
	CouponListRefreshRunnable(CouponPageLoadRunnable holder) {
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		// 刷新列表
		MyCouponActivity.updateList(holder.activity);
	}

}
