/*
 * Parses only the status and the "CouponList" array, reusing CouponListResponse.readCoupons so
 * both replies are read the same way.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The coupons an action asks for, handed to the screen that shows them.
 */
public final class CouponListResult implements Serializable {
	public ListResult status;
	public ArrayList coupons;

	public CouponListResult(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		coupons = CouponListResponse.readCoupons(reply, "CouponList");
	}
}
