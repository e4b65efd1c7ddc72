/*
 * Runnable that triggers the activity's data reload through loadData, the same call the refresh
 * runnable makes.
 */
package unnamed;

import cn.ralrotra.client3784638.MyCouponActivity;

public final class CouponReloadRunnable implements Runnable {

	private MyCouponActivity activity;
	
	public CouponReloadRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.loadData(activity);
	}

}
