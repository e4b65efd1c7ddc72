/*
 * Parses the reply into status, the payment flag, the ids and the pay types. coupon is always
 * built from the Coupon field, but bonus stays null when the reply has no Bonus key, so readers
 * must check it.
 */
package unnamed;

/**
 * The outcome of submitting an evaluation or an order, or of pricing an order.
 */
public final class SubmitResult {
	public ListResult status;
	public boolean needsPayment;
	public String tids;
	public String payTypeList;
	public SubmitChoice coupon;
	public SubmitChoice bonus;

	public SubmitResult(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		needsPayment = reply.optBoolean("NeedPay");
		tids = reply.optString("TIDs");
		payTypeList = reply.optString("PayTypeList");
		coupon = new SubmitChoice(reply.getJsonField("Coupon"));
		if (reply.has("Bonus"))
			bonus = new SubmitChoice(reply.getJsonField("Bonus"));
	}
}
