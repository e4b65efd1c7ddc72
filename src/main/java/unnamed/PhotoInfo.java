/*
 * Parses one place: title, name, coordinates, image, address, description and phone; missing keys
 * read as "".
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The place an entry stands for: where it is on the map and the card shown for it.
 */
public class PhotoInfo implements Serializable {
	public String title;
	public String name;
	/**
	 * The coordinates are kept as the strings sent, not parsed into numbers.
	 */
	public String latitude;
	public String longitude;
	public String imageUrl;
	public String address;
	public String description;
	public String phone;

	public PhotoInfo(JSONObject json) {
		title = json.optString("Title");
		name = json.optString("Name");
		latitude = json.optString("Latitude");
		longitude = json.optString("Longitude");
		imageUrl = json.optString("ImageUrl");
		address = json.optString("Address");
		description = json.optString("Description");
		phone = json.optString("Phone");
	}
}
