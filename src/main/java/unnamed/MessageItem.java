/*
 * Reads one chat message; missing keys give "" or false, and mine sets the side MessageAdapter
 * aligns the row to.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One message of a conversation; time is emptied when the message is shown without it.
 */
public final class MessageItem {
	public String name;
	public String content;
	public String time;
	public boolean mine;

	public MessageItem(JSONObject json) {
		name = json.optString("NickName");
		content = json.optString("Content");
		time = json.optString("Time");
		mine = json.optBoolean("Mine");
	}
}
