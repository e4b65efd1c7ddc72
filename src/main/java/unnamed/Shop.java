/*
 * Parsed from one shop JSON object. Logo fills imageUrl, and missing keys give 0 or empty strings
 * through the opt getters.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A shop of the nearby list.
 */
public class Shop {
	public int id;
	public String name;
	public String imageUrl;
	public String openTime;
	public String status;
	public int discount;

	public Shop(JSONObject json) {
		id = json.optInt("ShopID");
		name = json.optString("Name");
		imageUrl = json.optString("Logo");
		openTime = json.optString("OpenTime");
		status = json.optString("Status");
		discount = json.optInt("Discount");
	}
}
