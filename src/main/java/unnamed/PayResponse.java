/*
 * Parses a payment reply; a missing PayInfo or VerifyKey reads as "", and a missing StatusInfo
 * gives an empty status.
 */
package unnamed;

/**
 * What the payment plugin needs for one payment: the signed order string and the key to verify
 * the plugin's answer with.
 */
public final class PayResponse {
	public ListResult status;
	public String payInfo;
	public String verifyKey;

	public PayResponse(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		payInfo = reply.optString("PayInfo");
		verifyKey = reply.optString("VerifyKey");
	}
}
