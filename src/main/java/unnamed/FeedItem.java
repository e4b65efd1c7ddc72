/*
 * Builds one detail-page comment from a JSON object, reading each field with the opt getters, so a
 * missing key leaves 0, an empty string or false instead of throwing.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One comment row of the detail page: its author's id, the comment's id, time, author name,
 * avatar, text, pictures, level, and whether it can be replied to.
 */
public final class FeedItem implements Serializable {
	public long userId;
	public long commentId;
	public String time;
	public String name;
	public String avatar;
	public String content;
	public ArrayList pictures = new ArrayList();
	public int level;
	public boolean canReply;

	public FeedItem(JSONObject json) {
		userId = json.optLong("UserID");
		commentId = json.optLong("CommentID");
		time = json.optString("Time");
		name = json.optString("NickName");
		avatar = json.optString("Avatar");
		content = json.optString("Content");
		JSONArray pics = json.optJSONArray("Pics");
		// A missing or non-array Pics value leaves the picture list empty; each entry is added as
		// a string, in the array's order.
		for (int n = 0; pics != null && n < pics.length(); n++)
			pictures.add(pics.optString(n));
		level = json.optInt("Level");
		canReply = json.optBoolean("CanReply");
	}
}
