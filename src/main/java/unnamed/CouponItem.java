/*
 * Parses one coupon from JSON with org.json's opt methods, so missing numbers read as 0 and
 * missing texts as empty strings.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One coupon: type 1 takes discount off an order of at least threshold, type 3 takes discount off
 * any order, type 0 stands for using none. logId is set while the coupon waits to be accepted.
 */
public class CouponItem implements Serializable {
	public int id;
	public int logId;
	public int type;
	public String name;
	/**
	 * Never null: built from optString even when the key is missing, so readers may use .text
	 * directly.
	 */
	public Amount threshold;
	public Amount discount;
	public String endDate;
	public String state;
	public boolean selected;
	/**
	 * Null when the JSON has no "ActionItem" object.
	 */
	public ActionItem action;

	public static final class Amount implements Serializable {
		public String text;

		Amount(String text) {
			this.text = text;
		}
	}

	public CouponItem(JSONObject json) {
		id = json.optInt("ID");
		logId = json.optInt("LogID");
		type = json.optInt("Type");
		name = json.optString("Name");
		threshold = new Amount(json.optString("Threshold"));
		discount = new Amount(json.optString("Discount"));
		endDate = json.optString("EndDate");
		state = json.optString("State");
		selected = json.optBoolean("Selected");
		if (json.optJSONObject("ActionItem") != null)
			action = new ActionItem(json.optJSONObject("ActionItem"));
	}
}
