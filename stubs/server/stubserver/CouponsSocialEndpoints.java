package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Coupons (lists, codes, offers to accept or reject), the friend feed and conversations. */
final class CouponsSocialEndpoints {
	private CouponsSocialEndpoints() {
	}

	static void register(ShopServer server) {
		server.route("/weshop/coupon/wsusercouponlist.json", (params, user) -> {
			if (user == null)
				return server.loginFirst();
			boolean usable = ShopServer.param(params, "ft").equals("-2");
			String shop = ShopServer.param(params, "ShopID");
			JSONArray mine = new JSONArray();
			JSONArray owned = server.list("userCoupons");
			for (int i = 0; i < owned.length(); i++) {
				JSONObject entry = owned.getJSONObject(i);
				JSONObject kind = server.find("couponKinds", "ID", entry.getInt("CouponID"));
				if (!entry.getString("User").equals(user.getString("username")) || (usable && entry.getBoolean("Used"))
						|| (!shop.isEmpty() && !shop.equals(kind.optString("ShopID"))))
					continue;
				mine.put(coupon(kind, entry.getInt("ID"), 0, entry.getBoolean("Used") ? "已使用" : "未使用"));
			}
			JSONObject reply = ShopServer.page(params, "CouponList", mine);
			// The offers waiting for an answer come with the first page of the full list.
			if (!usable && shop.isEmpty() && ShopServer.intParam(params, "CurrentPage", 1) <= 1) {
				JSONArray offered = new JSONArray();
				JSONArray gifts = server.list("couponGifts");
				for (int i = 0; i < gifts.length(); i++) {
					JSONObject gift = gifts.getJSONObject(i);
					if (gift.getString("User").equals(user.getString("username")) && gift.getInt("State") == 0)
						offered.put(coupon(server.find("couponKinds", "ID", gift.getInt("CouponID")), 0,
								gift.getInt("LogID"), server.user(gift.getString("From")).getString("nickname") + "赠送"));
				}
				reply.put("MoreCouponList", offered);
			}
			return reply;
		});

		server.route("/weshop/coupon/WsDrawCoupon.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			String key = ShopServer.param(params, "key");
			if (key.isEmpty())
				return ShopServer.fail("请输入优惠券码");
			JSONObject code = server.find("couponCodes", "Code", key);
			if (code == null)
				return ShopServer.fail("优惠券码不存在");
			if (code.getBoolean("Used"))
				return ShopServer.fail("该优惠券码已被使用");
			code.put("Used", true);
			JSONObject entry = give(server, user, code.getInt("CouponID"));
			return ShopServer.ok("领取成功").put("Coupon",
					coupon(server.find("couponKinds", "ID", code.getInt("CouponID")), entry.getInt("ID"), 0, "未使用"));
		});

		server.route("/weshop/coupon/WsAcceptCoupon.json", (params, user) -> answer(server, params, user, true));
		server.route("/weshop/coupon/WsRejectCoupon.json", (params, user) -> answer(server, params, user, false));

		server.route("/weshop/user/WsFriendDynamicList.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			Set<String> friends = new HashSet<>();
			JSONArray pairs = server.list("friends");
			for (int i = 0; i < pairs.length(); i++) {
				if (pairs.getJSONObject(i).getString("User").equals(user.getString("username")))
					friends.add(pairs.getJSONObject(i).getString("Friend"));
			}
			List<JSONObject> found = new ArrayList<>();
			JSONArray all = server.list("dynamics");
			for (int i = 0; i < all.length(); i++) {
				JSONObject dynamic = all.getJSONObject(i);
				if (friends.contains(dynamic.getString("User")))
					found.add(new JSONObject(dynamic.toString())
							.put("UserName", server.user(dynamic.getString("User")).getString("nickname")));
			}
			found.sort((a, b) -> Integer.compare(b.optInt("ID"), a.optInt("ID")));
			JSONObject reply = ShopServer.page(params, "DynamicList", new JSONArray(found));
			JSONObject info = reply.getJSONObject("PageInfo");
			info.put("NextPage", info.getInt("CurrentPage") + 1);
			return reply;
		});

		server.route("/weshop/user/WsMsgList.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			JSONObject other = server.find("users", "id", ShopServer.param(params, "Osid"));
			if (other == null)
				return ShopServer.fail("对方用户不存在");
			List<JSONObject> talk = new ArrayList<>();
			JSONArray all = server.list("chats");
			for (int i = 0; i < all.length(); i++) {
				JSONObject message = all.getJSONObject(i);
				if (between(message, user, other) || between(message, other, user))
					talk.add(message);
			}
			// Page 1 holds the newest messages; each page lists its messages oldest first.
			int current = Math.max(1, ShopServer.intParam(params, "CurrentPage", 1));
			int size = ShopServer.intParam(params, "PageSize", 20);
			if (size < 1)
				size = 20;
			int to = talk.size() - (current - 1) * size;
			JSONArray slice = new JSONArray();
			for (int i = Math.max(0, to - size); i < to; i++)
				slice.put(message(server, talk.get(i), user));
			JSONObject info = new JSONObject()
					.put("CurrentPage", current)
					.put("PageSize", size)
					.put("TotalCount", talk.size())
					.put("PageCount", (talk.size() + size - 1) / size);
			return ShopServer.ok().put("MsgList", slice).put("PageInfo", info);
		});

		server.route("/weshop/user/WsMsgAdd.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			JSONObject other = server.find("users", "id", ShopServer.param(params, "Osid"));
			if (other == null)
				return ShopServer.fail("对方用户不存在");
			String text = ShopServer.param(params, "Msg");
			if (text.isEmpty())
				return ShopServer.fail("消息内容不能为空");
			JSONArray all = server.list("chats");
			JSONObject message = new JSONObject()
					.put("ID", nextId(all, "ID"))
					.put("From", user.getString("username"))
					.put("To", other.getString("username"))
					.put("Content", text)
					.put("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			all.put(message);
			return ShopServer.ok().put("MsgInfo", message(server, message, user));
		});
	}

	private static JSONObject answer(ShopServer server, Map<String, String> params, JSONObject user, boolean accept)
			throws JSONException {
		if (user == null)
			return ShopServer.fail("请先登录");
		JSONObject gift = server.find("couponGifts", "LogID", ShopServer.param(params, "logId"));
		if (gift == null || !gift.getString("User").equals(user.getString("username")) || gift.getInt("State") != 0)
			return ShopServer.fail("该优惠券已处理或不存在");
		gift.put("State", accept ? 1 : 2);
		if (accept)
			give(server, user, gift.getInt("CouponID"));
		return ShopServer.ok(accept ? "已接受" : "已拒绝");
	}

	private static JSONObject give(ShopServer server, JSONObject user, int couponId) throws JSONException {
		JSONArray owned = server.list("userCoupons");
		JSONObject entry = new JSONObject()
				.put("ID", nextId(owned, "ID"))
				.put("User", user.getString("username"))
				.put("CouponID", couponId)
				.put("Used", false);
		owned.put(entry);
		return entry;
	}

	private static JSONObject coupon(JSONObject kind, int id, int logId, String state) throws JSONException {
		JSONObject coupon = new JSONObject()
				.put("ID", id)
				.put("LogID", logId)
				.put("Type", kind.getInt("Type"))
				.put("Name", kind.getString("Name"))
				.put("Threshold", kind.getString("Threshold"))
				.put("Discount", kind.getString("Discount"))
				.put("EndDate", kind.getString("EndDate"))
				.put("State", state);
		if (kind.has("ActionItem"))
			coupon.put("ActionItem", kind.getJSONObject("ActionItem"));
		return coupon;
	}

	private static boolean between(JSONObject message, JSONObject from, JSONObject to) throws JSONException {
		return message.getString("From").equals(from.getString("username"))
				&& message.getString("To").equals(to.getString("username"));
	}

	private static JSONObject message(ShopServer server, JSONObject message, JSONObject user) throws JSONException {
		return new JSONObject()
				.put("ID", message.getInt("ID"))
				.put("Content", message.getString("Content"))
				.put("Time", message.getString("Time"))
				.put("NickName", server.user(message.getString("From")).getString("nickname"))
				.put("Mine", message.getString("From").equals(user.getString("username")));
	}

	private static int nextId(JSONArray all, String key) throws JSONException {
		int next = 1;
		for (int i = 0; i < all.length(); i++)
			next = Math.max(next, all.getJSONObject(i).getInt(key) + 1);
		return next;
	}
}
