package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One comment row of the detail page: a author id, b comment id, c time, d name, e avatar,
 * f text, g pictures, h level, i whether it can be replied to.
 */
public final class FeedItem implements Serializable {
	public long a;
	public long b;
	public String c;
	public String d;
	public String e;
	public String f;
	public ArrayList g = new ArrayList();
	public int h;
	public boolean i;

	public FeedItem(JSONObject json) {
		a = json.optLong("UserID");
		b = json.optLong("CommentID");
		c = json.optString("Time");
		d = json.optString("NickName");
		e = json.optString("Avatar");
		f = json.optString("Content");
		JSONArray pics = json.optJSONArray("Pics");
		for (int n = 0; pics != null && n < pics.length(); n++)
			g.add(pics.optString(n));
		h = json.optInt("Level");
		i = json.optBoolean("CanReply");
	}
}
