/*
 * Background job that asks the server to draw a coupon for the given key. It hands the parsed
 * reply to a success or failure runnable, which it posts to the activity's handler so the UI work
 * runs on that handler's thread.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import cn.ralrotra.client3784638.MyCouponActivity;
import cn.ralrotra.client3784638.R;

public final class CouponDrawRunnable implements Runnable {
	
	/**
	 * Package-visible so the posted success and failure runnables can reach the activity through
	 * this holder.
	 */
	final MyCouponActivity activity;
	
	private String key;
	
	public CouponDrawRunnable(MyCouponActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}
	
	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			// The key is appended exactly as given, with no URL encoding, and the shared common
			// parameters follow it.
			String url = UrlConfig.getServerUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?key="
						+ key + UrlConfig.getCommonParams(context);
			CouponDrawResponse response = new CouponDrawResponse(
					HttpClient.request(context, url, 0, true, false)
			);
			// Success and failure both post a runnable; an exception closes the progress dialog and
			// shows the network error.
			if (response.status.success) {
				MyCouponActivity.getHandler(activity).post(new CouponDrawSuccessRunnable(this, response));
			} else {
				MyCouponActivity.getHandler(activity).post(new CouponDrawFailureRunnable(this, response));
			}
		} catch (Exception e) {
			e.printStackTrace();
			MyCouponActivity.getProgressDialog(activity).dismiss();
			MyCouponActivity.getHandler(activity).post(new Runnable() {
				public final void run() {
					Toast.makeText(MyCouponActivity.getContext(activity), R.string.abnormal_exception, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

}
