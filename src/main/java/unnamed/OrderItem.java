/*
 * Parses one goods line of an order; missing numbers read as 0 and missing strings as "".
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public final class OrderItem implements Serializable {
	public int orderId;
	public int itemId;
	public String imageUrl;
	public String detail;

	public OrderItem(JSONObject json) {
		orderId = json.optInt("OID");
		itemId = json.optInt("ItemID");
		imageUrl = json.optString("ImageUrl");
		detail = json.optString("Detail");
	}
}
