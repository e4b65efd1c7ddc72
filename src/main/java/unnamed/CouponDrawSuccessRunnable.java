/*
 * Main-thread follow-up to a successful coupon draw: it closes the progress dialog first, then
 * passes the coupon from the reply to the activity.
 */
package unnamed;

import cn.ralrotra.client3784638.MyCouponActivity;

final class CouponDrawSuccessRunnable implements Runnable {
	
	private CouponDrawRunnable holder;
	
	private CouponDrawResponse result;
	
	CouponDrawSuccessRunnable(CouponDrawRunnable holder, CouponDrawResponse result) {
		this.holder = holder;
		this.result = result;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.getProgressDialog(holder.activity).dismiss();
		MyCouponActivity.onCouponDrawn(holder.activity, result.coupon);
	}

}
