/*
 * Fills id from PicID and url from Url; missing keys give 0 and an empty string.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A picture stored on the server.
 */
public final class PictureInfo {
	public long id;
	public String url;

	public PictureInfo(JSONObject json) {
		id = json.optLong("PicID");
		url = json.optString("Url");
	}
}
