package stubserver;

import org.json.JSONObject;

/** SMS-code and password login, and logout. */
final class LoginEndpoints {
	private LoginEndpoints() {
	}

	static void register(ShopServer server) {
		server.route("/weshop/login/WsUserLoginSendPhoneCode.json", (params, user) -> {
			String phone = ShopServer.param(params, "phone");
			if (!phone.matches("\\d{11}"))
				return ShopServer.fail("请输入正确的手机号码");
			if (server.userByPhone(phone) == null)
				return ShopServer.fail("该手机号尚未注册");
			server.phoneCodes.put(phone, String.format("%06d", server.random.nextInt(1000000)));
			return ShopServer.ok("验证码已发送");
		});

		server.route("/weshop/login/WsUserLoginByPhone.json", (params, user) -> {
			String phone = ShopServer.param(params, "phone");
			String code = ShopServer.param(params, "code");
			JSONObject found = server.userByPhone(phone);
			if (found == null || code.isEmpty() || !code.equals(server.phoneCodes.get(phone)))
				return ShopServer.fail("验证码错误");
			server.phoneCodes.remove(phone);
			return loggedIn(server, found);
		});

		server.route("/passport/UserLogin.json", (params, user) -> {
			JSONObject found = server.user(ShopServer.param(params, "u"));
			if (found == null || !found.getString("password").equals(params.get("p")))
				return ShopServer.fail("用户名或密码错误");
			return loggedIn(server, found);
		});

		ShopServer.Handler logout = (params, user) -> {
			server.sessions.remove(ShopServer.param(params, "LoginStr"));
			return ShopServer.ok("已退出登录");
		};
		server.route("/passport/UserLogout.json", logout);
		server.route("/weshop/login/WsUserLogout.json", logout);
	}

	private static JSONObject loggedIn(ShopServer server, JSONObject user) throws Exception {
		return ShopServer.ok("登录成功")
				.put("LoginStr", server.login(user.getString("username")))
				.put("UserInfo", userInfo(user));
	}

	static JSONObject userInfo(JSONObject user) throws Exception {
		return new JSONObject()
				.put("UserID", user.getInt("id"))
				.put("UserName", user.getString("username"))
				.put("NickName", user.getString("nickname"))
				.put("Phone", user.getString("phone"));
	}
}
