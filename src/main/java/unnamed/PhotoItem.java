/*
 * Parses a picture's id and image URL.
 */
package unnamed;

import org.json.JSONObject;

public class PhotoItem {
	public int id;
	public String imageUrl;

	public PhotoItem(JSONObject json) {
		id = json.optInt("ID");
		imageUrl = json.optString("ImageUrl");
	}
}
