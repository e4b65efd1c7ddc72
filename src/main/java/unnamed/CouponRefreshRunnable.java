/*
 * Runnable that reloads the activity's coupon data by calling its loadData entry point when run.
 */
package unnamed;

import cn.ralrotra.client3784638.MyCouponActivity;

public final class CouponRefreshRunnable implements Runnable {

	private MyCouponActivity activity;
	
	public CouponRefreshRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.loadData(activity);
	}

}
