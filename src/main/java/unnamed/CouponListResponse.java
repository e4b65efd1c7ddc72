/*
 * Parses a coupon list reply into two CouponItem lists through readCoupons, plus an optional page
 * position.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of the user's coupons: the page's own coupons, the coupons offered beside them and the
 * page position when the server gives it.
 */
public final class CouponListResponse {
	public ListResult status;
	/**
	 * Null when the reply has no "PageInfo", so callers must check before paging.
	 */
	public Page page;
	public ArrayList coupons;
	public ArrayList moreCoupons;

	public static final class Page {
		public int currentPage;
		public int pageCount;
	}

	public CouponListResponse(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		coupons = readCoupons(reply, "CouponList");
		moreCoupons = readCoupons(reply, "MoreCouponList");
		JSONObject info = reply.optJSONObject("PageInfo");
		if (info != null) {
			page = new Page();
			page.currentPage = info.optInt("CurrentPage");
			page.pageCount = info.optInt("PageCount");
		}
	}

	/**
	 * Shared with CouponListResult. It always returns a list, empty when the key is missing,
	 * keeping the server's order.
	 */
	static ArrayList readCoupons(JSONObject reply, String key) {
		ArrayList coupons = new ArrayList();
		JSONArray array = reply.optJSONArray(key);
		for (int i = 0; array != null && i < array.length(); i++)
			coupons.add(new CouponItem(array.optJSONObject(i)));
		return coupons;
	}
}
