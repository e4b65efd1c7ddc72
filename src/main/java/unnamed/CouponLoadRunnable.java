/*
 * Background job that fetches the coupon list from wsusercouponlist.json with ft=-2 and stores it
 * on the activity. It then posts either the list view or the empty view, depending on whether any
 * coupons came back.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3784638.MyCouponActivity;

public final class CouponLoadRunnable implements Runnable {
	
	final MyCouponActivity activity;
	
	public CouponLoadRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			String url = UrlConfig.getServerUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?ft=-2"
					+ UrlConfig.getCommonParams(context);
			CouponListResponse response = new CouponListResponse(
					HttpClient.request(context, url, 0, true, false)
			);
			// On an unsuccessful reply or an exception nothing is posted, so the screen keeps
			// whatever it showed before.
			if (response.status.success) {
				MyCouponActivity.setAvailableCoupons(activity, response.coupons);
				if (MyCouponActivity.getAvailableCoupons(activity) != null
						&& MyCouponActivity.getAvailableCoupons(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(new CouponShowListRunnable(this));
				} else {
					MyCouponActivity.getHandler(activity).post(new CouponShowEmptyRunnable(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
