/*
 * Parsed from one receiver JSON object with opt getters, so absent keys give 0 or empty strings
 * rather than exceptions. It is Serializable, as it must be to serialize inside a ShopCartResult.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Where an order is sent: the receiver's name and phone, the region, the street address and the
 * city that the shipping fee depends on.
 */
public final class ReceiverInfo implements Serializable {
	public int receiverId;
	public String name;
	public String phone;
	public String address;
	public String fallbackAddress;
	public String detail;
	public int cityId;

	public ReceiverInfo(JSONObject json) {
		receiverId = json.optInt("ReceiverID");
		name = json.optString("Name");
		phone = json.optString("Phone");
		address = json.optString("Address");
		// fallbackAddress is read from the City key.
		fallbackAddress = json.optString("City");
		detail = json.optString("Detail");
		cityId = json.optInt("CityID");
	}
}
