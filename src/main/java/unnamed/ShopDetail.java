/*
 * Reads StatusInfo and the ShopInfo object. OpenTime fills businessHours, Logo fills logoUrl, and
 * the Discount number fills discountType. Each text field uses optString, so a missing key gives
 * an empty string.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A shop's detail: what its screen shows and the address of its own page.
 */
public class ShopDetail implements Serializable {
	public ListResult status;
	public String name;
	public String logoUrl;
	public String businessHours;
	public String intro;
	public String address;
	public String phone;
	public String pageUrl;
	public String remark;
	public int discountType;

	public ShopDetail(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		// Every field below is read from this object, so the reply must contain ShopInfo.
		JSONObject info = reply.getJsonField("ShopInfo");
		name = info.optString("Name");
		logoUrl = info.optString("Logo");
		businessHours = info.optString("OpenTime");
		intro = info.optString("Intro");
		address = info.optString("Address");
		phone = info.optString("Phone");
		pageUrl = info.optString("PageUrl");
		remark = info.optString("Remark");
		discountType = info.optInt("Discount");
	}
}
