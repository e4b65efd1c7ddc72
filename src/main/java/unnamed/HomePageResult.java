package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * A user's home page: its status, the user (currentItem), whether the reader has liked the
 * user (done), the like count, the note line and one page of the user's posts.
 */
public final class HomePageResult implements Serializable {
	public final ListResult status;
	public final User currentItem = new User();
	public boolean done;
	public int count;
	public String data;
	public final ArrayList posts = new ArrayList();

	HomePageResult(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		JsonReply user = reply.getJsonField("HomeUser");
		currentItem.id = user.optInt("UserID");
		currentItem.nickName = user.optString("NickName");
		done = user.optBoolean("Liked");
		count = user.optInt("LikeCount");
		data = user.optString("Data");
		JSONArray list = reply.optJSONArray("Posts");
		for (int i = 0; list != null && i < list.length(); i++)
			posts.add(list.optJSONObject(i).optString("Content"));
	}

	public static final class User implements Serializable {
		public int id;
		public String nickName;
	}
}
