/*
 * Reads Code, Message and the Fee object. A missing Fee still gives a Price, with empty text and
 * value, because Price accepts null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One group's shipping fee: code 1 with the fee, 0 or -1 when the group cannot be sent there.
 */
public final class ShippingFeeData {
	public int code;
	public String message;
	public Price fee;

	public ShippingFeeData(JSONObject json) {
		code = json.optInt("Code");
		message = json.optString("Message");
		fee = new Price(json.optJSONObject("Fee"));
	}
}
