/*
 * Builds one comment from JSON with org.json's opt methods, so missing keys give 0 or an empty
 * string, never null. "Pics" becomes a list of picture strings and stays empty when the array is
 * absent.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One comment of the comment list.
 */
public final class Comment implements Serializable {
	public long id;
	public long userId;
	public String name;
	public String avatar;
	public String time;
	public String content;
	public String replyName;
	/**
	 * Raw list of String; CommentListAdapter passes it straight to the image grid.
	 */
	public ArrayList pictures = new ArrayList();

	public Comment(JSONObject json) {
		id = json.optLong("CommentID");
		userId = json.optLong("UserID");
		name = json.optString("NickName");
		avatar = json.optString("Avatar");
		time = json.optString("Time");
		content = json.optString("Content");
		replyName = json.optString("ReplyName");
		JSONArray pics = json.optJSONArray("Pics");
		for (int i = 0; pics != null && i < pics.length(); i++)
			pictures.add(pics.optString(i));
	}
}
