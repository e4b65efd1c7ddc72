/*
 * Background loader for one page of twenty coupons. It requests the activity's current page, saves
 * the reply on the activity, updates the paging state, merges the coupons into the activity's list
 * and posts either a list refresh or the empty view. Because the request reads the current page
 * from the activity, the page must be set before this job runs.
 */
package unnamed;

import cn.ralrotra.client3784638.MyCouponActivity;

public final class CouponPageLoadRunnable implements Runnable {
	
	final MyCouponActivity activity;
	
	public CouponPageLoadRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			MyCouponActivity.setPageResponse(activity, new CouponListResponse(HttpClient.request(
					MyCouponActivity.getContext(activity),
					UrlConfig.getServerUrl(MyCouponActivity.getContext(activity), "")
							+ "/weshop/coupon/wsusercouponlist.json?&CurrentPage="
							+ MyCouponActivity.getCurrentPage(activity) + "&PageSize=20"
							+ UrlConfig.getCommonParams(MyCouponActivity.getContext(activity)), 0,
							true, false)
			));
			if (MyCouponActivity.getPageResponse(activity).status.success) {
				// Paging values are overwritten only when the reply carries page info; otherwise
				// the previous current page and page count stay in force.
				if (MyCouponActivity.getPageResponse(activity).page != null) {
					MyCouponActivity.setCurrentPage(activity,
							MyCouponActivity.getPageResponse(activity).page.currentPage);
					MyCouponActivity.setPageCount(activity,
							MyCouponActivity.getPageResponse(activity).page.pageCount);
				}
				// The last page is reached when the current page reaches the count, e.g. page 3 of
				// 3, or page 1 of 0 when only offers are listed.
				if (MyCouponActivity.getCurrentPage(activity) >= MyCouponActivity.getPageCount(activity))
					MyCouponActivity.getListView(activity).lastPage = true;
				else
					MyCouponActivity.getListView(activity).lastPage = false;
				// Page 1 or below replaces the list, so a reload starts fresh; later pages append,
				// e.g. page 2 adds its items after page 1's.
				if (MyCouponActivity.getCurrentPage(activity) > 1)
					MyCouponActivity.getCoupons(activity).addAll(
							MyCouponActivity.getPageResponse(activity).coupons);
				else
					MyCouponActivity.setCoupons(activity,
							MyCouponActivity.getPageResponse(activity).coupons);
				// Extra coupons from the reply are appended after the page's own coupons, on every
				// page that carries them.
				if (MyCouponActivity.getPageResponse(activity).moreCoupons != null
						&& MyCouponActivity.getPageResponse(activity).moreCoupons.size() > 0)
					MyCouponActivity.getCoupons(activity).addAll(
							MyCouponActivity.getPageResponse(activity).moreCoupons);
				if (MyCouponActivity.getCoupons(activity) != null
						&& MyCouponActivity.getCoupons(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(new CouponListRefreshRunnable(this));
				} else {
					MyCouponActivity.getHandler(activity).post(new CouponShowEmptyPageRunnable(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
