/*
 * Wraps the status of a coupon code reply and the coupon parsed from its "Coupon" object.
 */
package unnamed;

/**
 * The reply to a coupon code: the coupon it drew when it succeeded.
 */
public final class CouponDrawResponse {
	public ListResult status;
	public CouponItem coupon;

	public CouponDrawResponse(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		coupon = new CouponItem(reply.getJsonField("Coupon"));
	}
}
