package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/** Password and username changes, the signed-in user's info, users' home pages with their likes, and person detail pages. */
final class AccountEndpoints {
	private AccountEndpoints() {
	}

	static void register(ShopServer server) {
		server.route("/passport/UserPswEdit.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			if (!user.getString("password").equals(params.get("OldPassWord")))
				return ShopServer.fail("原密码错误");
			String next = ShopServer.param(params, "NewPassWord");
			if (next.isEmpty())
				return ShopServer.fail("新密码不能为空");
			user.put("password", next);
			return ShopServer.ok("密码修改成功");
		});

		server.route("/passport/UserNameEdit.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			if (!user.getString("password").equals(params.get("PassWord")))
				return ShopServer.fail("密码错误");
			String name = ShopServer.param(params, "NewUserName");
			if (name.isEmpty())
				return ShopServer.fail("用户名不能为空");
			if (server.user(name) != null)
				return ShopServer.fail("该用户名已被使用");
			String old = user.getString("username");
			user.put("username", name);
			server.sessions.replaceAll((token, username) -> username.equals(old) ? name : username);
			return ShopServer.ok("用户名修改成功");
		});

		server.route("/passport/UserInfo.json", (params, user) -> user == null ? ShopServer.fail("请先登录")
				: ShopServer.ok().put("UserInfo", LoginEndpoints.userInfo(user)));

		server.route("/weshop/user/WsUserHomePage.json", (params, user) -> {
			JSONObject owner = server.find("users", "id", ShopServer.param(params, "hpUid"));
			if (owner == null)
				return ShopServer.fail("用户不存在");
			JSONArray posts = new JSONArray();
			JSONArray all = server.list("homePosts");
			for (int i = 0; i < all.length(); i++) {
				if (all.getJSONObject(i).getInt("userId") == owner.getInt("id"))
					posts.put(new JSONObject().put("Content", all.getJSONObject(i).getString("content")));
			}
			return ShopServer.page(params, "Posts", posts).put("HomeUser", new JSONObject()
					.put("UserID", owner.getInt("id"))
					.put("NickName", owner.getString("nickname"))
					.put("LikeCount", likers(server, owner).length())
					.put("Liked", user != null && liked(server, owner, user))
					.put("Data", note(server, owner)));
		});

		server.route("/weshop/user/WsUserAction.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			JSONObject owner = server.find("users", "id", ShopServer.param(params, "hpUid"));
			if (owner == null)
				return ShopServer.fail("用户不存在");
			if (liked(server, owner, user))
				return ShopServer.fail("已经赞过了");
			server.list("homeLikes").put(new JSONObject().put("userId", owner.getInt("id")).put("byId", user.getInt("id")));
			return ShopServer.ok("点赞成功").put("Data", note(server, owner));
		});

		server.route("/weshop/user/WsPersonDetail.json", (params, user) -> {
			if (user == null)
				return server.loginFirst();
			String uid = ShopServer.param(params, "hpUid");
			JSONObject person = uid.isEmpty() ? user : server.find("users", "id", uid);
			if (person == null) {
				JSONObject reply = ShopServer.fail("用户不存在");
				reply.getJSONObject("StatusInfo").put("NoRetry", true);
				return reply;
			}
			String template = "<h3>" + person.getString("nickname") + "</h3><p>用户名：" + person.getString("username")
					+ "</p><p>获赞：" + likers(server, person).length() + "</p>"
					+ (person == user ? "<p>手机：" + person.getString("phone") + "</p>" : "");
			return ShopServer.ok().put("Title", person.getString("nickname") + "的资料")
					.put("Layout", new JSONObject().put("Template", template));
		});
	}

	/** The ids of the users who liked owner, the latest first. */
	private static JSONArray likers(ShopServer server, JSONObject owner) throws Exception {
		JSONArray ids = new JSONArray();
		JSONArray likes = server.list("homeLikes");
		for (int i = likes.length() - 1; i >= 0; i--) {
			if (likes.getJSONObject(i).getInt("userId") == owner.getInt("id"))
				ids.put(likes.getJSONObject(i).getInt("byId"));
		}
		return ids;
	}

	private static boolean liked(ShopServer server, JSONObject owner, JSONObject user) throws Exception {
		JSONArray ids = likers(server, owner);
		for (int i = 0; i < ids.length(); i++) {
			if (ids.getInt(i) == user.getInt("id"))
				return true;
		}
		return false;
	}

	/** The line under a home page's name: who liked it lately. */
	private static String note(ShopServer server, JSONObject owner) throws Exception {
		JSONArray ids = likers(server, owner);
		if (ids.length() == 0)
			return "还没有人赞过";
		StringBuilder names = new StringBuilder("最近赞过：");
		for (int i = 0; i < ids.length() && i < 3; i++)
			names.append(i > 0 ? "、" : "").append(server.find("users", "id", ids.getInt(i)).getString("nickname"));
		return names.toString();
	}
}
