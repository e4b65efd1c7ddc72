/*
 * Copies UserID and Avatar out of one JSON object; a missing key leaves 0 or an empty string.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A user shown by a small picture.
 */
public final class UserThumb implements Serializable {
	public long uid;
	public String imageUrl;

	public UserThumb(JSONObject json) {
		uid = json.optLong("UserID");
		imageUrl = json.optString("Avatar");
	}
}
