package stubserver;

import java.util.Base64;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Shop home, goods detail, comments and evaluations, picture upload and the app config. */
final class ShopEndpoints {
	static final String AVATAR = "/images/sample.png";

	private ShopEndpoints() {
	}

	static void register(ShopServer server) {
		server.route("/weshop/index/WsAppConfig.json", (params, user) -> {
			JSONObject config = server.data.optJSONObject("appConfig");
			return ShopServer.ok().put("AppConfig", config == null ? new JSONObject() : config);
		});

		server.route("/weshop/shop/wsindex.json", (params, user) -> {
			JSONObject shop = server.find("shopHomes", "ShopID", ShopServer.param(params, "ShopID"));
			if (shop == null)
				return ShopServer.fail("该商家不存在");
			JSONArray goods = new JSONArray();
			JSONArray all = server.list("goods");
			for (int i = 0; i < all.length(); i++) {
				JSONObject item = all.getJSONObject(i);
				if (item.getInt("ShopID") == shop.getInt("ShopID"))
					goods.put(new JSONObject().put("GoodsID", item.getInt("GoodsID")).put("Name", item.getString("Name"))
							.put("Price", item.getString("Price")).put("Picture", item.getJSONArray("Pictures").optString(0))
							.put("ActionItem", action(240, "GoodsID=" + item.getInt("GoodsID"), item.getString("Name"))));
			}
			return ShopServer.ok().put("ShopInfo", new JSONObject(shop.toString()).put("GoodsList", goods));
		});

		server.route("/weshop/goods/WsGoodsDetail.json", (params, user) -> {
			JSONObject goods = server.find("goods", "GoodsID", ShopServer.param(params, "GoodsID"));
			if (goods == null)
				return ShopServer.fail("该商品已下架");
			JSONObject shop = server.find("shopHomes", "ShopID", goods.getInt("ShopID"));
			JSONArray buyers = new JSONArray();
			JSONArray ids = goods.getJSONArray("Buyers");
			for (int i = 0; i < ids.length(); i++)
				buyers.put(new JSONObject().put("UserID", ids.getInt(i)).put("Avatar", AVATAR));
			JSONArray comments = new JSONArray();
			JSONArray all = server.list("comments");
			for (int i = all.length() - 1; i >= 0; i--) {
				JSONObject comment = all.getJSONObject(i);
				if (comment.getInt("ObjectID") == goods.getInt("GoodsID"))
					comments.put(comment(server, comment, user));
			}
			String listParam = "CommentType=1&UserID=" + (shop == null ? 0 : shop.getInt("OwnerID")) + "&ObjectID="
					+ goods.getInt("GoodsID");
			JSONObject info = new JSONObject(goods.toString()).put("Buyers", buyers).put("Comments", comments)
					.put("CommentAction", action(241, listParam, "全部评价"))
					.put("Options", new JSONObject().put("Reload", true));
			return ShopServer.ok().put("GoodsInfo", info);
		});

		server.route("/weshop/comment/WsCommentList.json", (params, user) -> {
			boolean self = ShopServer.param(params, "self").equals("1");
			if (self && user == null)
				return ShopServer.fail("请先登录");
			long object = ShopServer.longParam(params, "ObjectID", 0);
			JSONArray found = new JSONArray();
			JSONArray all = server.list("comments");
			for (int i = all.length() - 1; i >= 0; i--) {
				JSONObject comment = all.getJSONObject(i);
				if (comment.getLong("ObjectID") == object && (!self || comment.getInt("UserID") == user.getInt("id")))
					found.put(comment(server, comment, user));
			}
			return ShopServer.page(params, "Comments", found);
		});

		server.route("/weshop/comment/WsCommentAdd.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			long object = ShopServer.longParam(params, "ObjectID", 0);
			if (object == 0)
				object = ShopServer.longParam(params, "GoodsID", 0);
			if (server.find("goods", "GoodsID", object) == null)
				return ShopServer.fail("评论的对象不存在");
			JSONObject added = add(server, user, object, params);
			if (added == null)
				return ShopServer.fail("请输入评论内容");
			return ShopServer.ok("评论成功").put("Comment", comment(server, added, user));
		});

		server.route("/weshop/comment/WsCommentDel.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			JSONArray all = server.list("comments");
			String id = ShopServer.param(params, "CommentID");
			for (int i = 0; i < all.length(); i++) {
				JSONObject comment = all.getJSONObject(i);
				if (comment.getString("CommentID").equals(id)) {
					if (comment.getInt("UserID") != user.getInt("id"))
						return ShopServer.fail("只能删除自己的评论");
					all.remove(i);
					return ShopServer.ok("已删除");
				}
			}
			return ShopServer.fail("评论不存在");
		});

		server.route("/weshop/order/WsOrderFinish.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			String order = ShopServer.param(params, "OrderID");
			if (order.isEmpty())
				return ShopServer.fail("订单不存在");
			JSONArray all = server.list("comments");
			for (int i = 0; i < all.length(); i++) {
				JSONObject comment = all.getJSONObject(i);
				if (order.equals(comment.optString("OrderID")) && comment.getInt("UserID") == user.getInt("id"))
					return ShopServer.fail("该订单已评价");
			}
			long goods = ShopServer.longParam(params, "GoodsID", 0);
			if (server.find("goods", "GoodsID", goods) == null)
				return ShopServer.fail("评价的商品不存在");
			params.put("Content", ShopServer.param(params, "msg"));
			JSONObject added = add(server, user, goods, params);
			if (added == null)
				return ShopServer.fail("请输入评价内容");
			added.put("OrderID", order);
			JSONObject placed = server.find("orders", "OrderID", order);
			if (placed != null)
				placed.put("Evaluated", true);
			return ShopServer.ok("评价成功");
		});

		server.route("/weshop/upload/WsPicUpload.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			byte[] data;
			try {
				data = Base64.getDecoder().decode(ShopServer.param(params, "PicData"));
			} catch (IllegalArgumentException e) {
				return ShopServer.fail("图片数据有误");
			}
			boolean png = data.length > 4 && data[0] == (byte) 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
			boolean jpeg = data.length > 3 && data[0] == (byte) 0xFF && data[1] == (byte) 0xD8;
			if (!png && !jpeg)
				return ShopServer.fail("只能上传图片");
			JSONArray uploads = server.list("uploads");
			int id = uploads.length() + 1;
			String url = "/upload/" + id + (png ? ".png" : ".jpg");
			server.file(url, png ? "image/png" : "image/jpeg", data);
			uploads.put(new JSONObject().put("PicID", id).put("Url", url).put("UserID", user.getInt("id")));
			return ShopServer.ok().put("Pictures", new JSONArray().put(new JSONObject().put("PicID", id).put("Url", url)));
		});
	}

	/** Stores a new comment; null when it has neither text nor pictures. */
	private static JSONObject add(ShopServer server, JSONObject user, long object, Map<String, String> params)
			throws Exception {
		String content = ShopServer.param(params, "Content");
		JSONArray pics = new JSONArray();
		for (String id : ShopServer.param(params, "PicIds").split(",")) {
			JSONObject upload = id.isEmpty() ? null : server.find("uploads", "PicID", id);
			if (upload != null)
				pics.put(upload.getString("Url"));
		}
		if (content.isEmpty() && pics.length() == 0)
			return null;
		JSONArray all = server.list("comments");
		long next = 1;
		for (int i = 0; i < all.length(); i++)
			next = Math.max(next, all.getJSONObject(i).getLong("CommentID") + 1);
		JSONObject comment = new JSONObject().put("CommentID", next).put("ObjectID", object)
				.put("ToUserID", ShopServer.longParam(params, "UserID", 0)).put("UserID", user.getInt("id"))
				.put("Content", content).put("Time", String.format("%tF %<tR", new java.util.Date()))
				.put("ReplyID", ShopServer.longParam(params, "ReplyID", 0))
				.put("ReplyUid", ShopServer.longParam(params, "ReplyUid", 0))
				.put("Score", ShopServer.intParam(params, "Score", 0)).put("Pics", pics);
		all.put(comment);
		return comment;
	}

	/** A stored comment as the app reads it, with the names of its author and of whom it replies to. */
	private static JSONObject comment(ShopServer server, JSONObject stored, JSONObject viewer) throws Exception {
		JSONObject author = server.find("users", "id", stored.getInt("UserID"));
		JSONObject replied = server.find("users", "id", stored.getLong("ReplyUid"));
		return new JSONObject(stored.toString()).put("NickName", author == null ? "" : author.getString("nickname"))
				.put("Avatar", AVATAR).put("ReplyName", replied == null ? "" : replied.getString("nickname"))
				.put("CanReply", viewer == null || viewer.getInt("id") != stored.getInt("UserID"));
	}

	private static JSONObject action(int type, String param, String title) throws Exception {
		return new JSONObject().put("ActionType", type).put("ActionParam", param).put("ZID", 0).put("ActionID", 0)
				.put("SourceID", 0).put("Title", title).put("KeepInHistory", true).put("CacheTime", 0);
	}
}
