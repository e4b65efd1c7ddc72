package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** New messages for the logged-in user. */
final class MessageEndpoints {
	private MessageEndpoints() {
	}

	static void register(ShopServer server) {
		server.route("/weshop/user/WsMsgNew.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			long lastId = ShopServer.longParam(params, "LastID", 0);
			List<JSONObject> found = new ArrayList<>();
			JSONArray all = server.list("messages");
			for (int i = 0; i < all.length(); i++) {
				JSONObject message = all.getJSONObject(i);
				if (message.getString("user").equals(user.getString("username"))
						&& message.getLong("NewLastID") > lastId)
					found.add(message);
			}
			found.sort(Comparator.comparingLong(m -> m.optLong("NewLastID")));
			JSONArray messages = new JSONArray();
			for (JSONObject message : found) {
				messages.put(new JSONObject()
						.put("SCID", message.getInt("SCID"))
						.put("SoftID", message.getInt("SoftID"))
						.put("NewLastID", message.getLong("NewLastID"))
						.put("NewContent", message.getString("NewContent"))
						.put("ZhuiType", message.getInt("ZhuiType"))
						.put("ZhuiID", message.getInt("ZhuiID")));
			}
			return ShopServer.ok().put("Messages", messages);
		});
	}

	static void add(ShopServer server, String username, String content) throws JSONException {
		JSONArray all = server.list("messages");
		long next = 1;
		for (int i = 0; i < all.length(); i++)
			next = Math.max(next, all.getJSONObject(i).getLong("NewLastID") + 1);
		all.put(new JSONObject()
				.put("user", username)
				.put("SCID", 1)
				.put("SoftID", 3784638)
				.put("NewLastID", next)
				.put("NewContent", content)
				.put("ZhuiType", 0)
				.put("ZhuiID", 0));
	}
}
