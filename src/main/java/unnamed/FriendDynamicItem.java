/*
 * Builds one friend feed entry from a JSON object with the opt getters, so missing keys give 0 or
 * empty strings. Images and comments are copied as strings in array order. A Source object is
 * built only when the JSON has one.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One entry of the friend feed. Type 4 shares something else, described by source; its content is
 * null when the shared thing is gone.
 */
public final class FriendDynamicItem implements Serializable {
	public int type;
	public String name;
	public String avatar;
	public String time;
	public String content;
	public int likeCount;
	public ArrayList images = new ArrayList();
	public ArrayList comments = new ArrayList();
	public Source source;

	public static final class Source implements Serializable {
		public String content;
		public String image;
	}

	public FriendDynamicItem(JSONObject json) {
		type = json.optInt("Type");
		name = json.optString("UserName");
		avatar = json.optString("Avatar");
		time = json.optString("Time");
		content = json.optString("Content");
		likeCount = json.optInt("LikeCount");
		JSONArray array = json.optJSONArray("Images");
		// A missing Images or Comments array leaves that list empty.
		for (int i = 0; array != null && i < array.length(); i++)
			images.add(array.optString(i));
		array = json.optJSONArray("Comments");
		for (int i = 0; array != null && i < array.length(); i++)
			comments.add(array.optString(i));
		// Without a Source object, source stays null.
		JSONObject shared = json.optJSONObject("Source");
		if (shared != null) {
			source = new Source();
			// A missing or JSON-null Content gives Java null rather than a string, which marks the
			// shared thing as gone.
			source.content = shared.isNull("Content") ? null : shared.optString("Content");
			source.image = shared.optString("Image");
		}
	}
}
