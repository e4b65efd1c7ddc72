/*
 * Runs on the activity's handler after the server reports a coupon draw as unsuccessful, closing
 * the progress dialog and showing the server's status message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3784638.MyCouponActivity;

final class CouponDrawFailureRunnable implements Runnable {
	
	private CouponDrawRunnable holder;
	
	private CouponDrawResponse result;
	
	CouponDrawFailureRunnable(CouponDrawRunnable holder, CouponDrawResponse result) {
		this.holder = holder;
		this.result = result;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.getProgressDialog(holder.activity).dismiss();
		Toast.makeText(MyCouponActivity.getContext(holder.activity),
				result.status.message, Toast.LENGTH_SHORT).show();
	}

}
