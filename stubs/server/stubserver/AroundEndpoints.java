package stubserver;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/** Shops nearby: the paged list by district and keyword, a shop's detail and page, the map and the shake. */
final class AroundEndpoints {
	private AroundEndpoints() {
	}

	static void register(ShopServer server) {
		server.route("/weshop/shop/WsAroundShopList.json", (params, user) -> {
			int district = ShopServer.intParam(params, "DistrictID", 0);
			String keyword = ShopServer.param(params, "Keyword");
			JSONArray found = new JSONArray();
			JSONArray all = server.list("aroundShops");
			for (int i = 0; i < all.length(); i++) {
				JSONObject shop = all.getJSONObject(i);
				if ((district == 0 || shop.optInt("DistrictID") == district) && (keyword.isEmpty()
						|| shop.optString("Name").contains(keyword) || shop.optString("Address").contains(keyword)))
					found.put(withUrls(server, shop));
			}
			JSONArray districts = new JSONArray().put(new JSONObject().put("DistrictID", 0).put("Name", "全部商圈"));
			for (int i = 0; i < server.list("districts").length(); i++)
				districts.put(server.list("districts").get(i));
			return ShopServer.page(params, "Shops", found).put("Districts", districts);
		});

		server.route("/weshop/shop/WsShopInfo.json", (params, user) -> {
			JSONObject shop = server.find("aroundShops", "ShopID", ShopServer.param(params, "ShopID"));
			if (shop == null)
				return ShopServer.fail("该商家不存在");
			String page = "/web/shop/" + shop.getInt("ShopID") + ".html";
			server.file(page, "text/html; charset=utf-8", ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>"
					+ shop.optString("Name") + "</title></head>\n<body><h1>" + shop.optString("Name") + "</h1><p>"
					+ shop.optString("Intro") + "</p></body></html>\n").getBytes(StandardCharsets.UTF_8));
			return ShopServer.ok().put("ShopInfo", withUrls(server, shop).put("PageUrl", server.url() + page));
		});

		server.route("/weshop/shop/WsShopMap.json", (params, user) -> {
			int district = ShopServer.intParam(params, "DistrictID", 0);
			JSONArray items = new JSONArray();
			JSONArray all = server.list("aroundShops");
			for (int i = 0; i < all.length(); i++) {
				JSONObject shop = all.getJSONObject(i);
				if (district == 0 || shop.optInt("DistrictID") == district)
					items.put(entry(shop, true));
			}
			return ShopServer.page(params, "ShopItems", items);
		});

		server.route("/weshop/shop/WsShakeShop.json", (params, user) -> {
			JSONArray all = server.list("aroundShops");
			if (all.length() == 0)
				return ShopServer.fail("附近还没有商家");
			return ShopServer.ok().put("ShopItems", new JSONArray().put(entry(all.getJSONObject(server.random.nextInt(all.length())), false)));
		});
	}

	/** A copy of the shop whose logo is a full address, as the list and the detail show it directly. */
	private static JSONObject withUrls(ShopServer server, JSONObject shop) throws Exception {
		JSONObject copy = new JSONObject(shop.toString());
		String logo = shop.optString("Logo");
		if (logo.startsWith("/"))
			copy.put("Logo", server.url() + logo);
		return copy;
	}

	/** The shop as an entry of the map or the shake: its place and card, and its actions (on the map its card first). */
	private static JSONObject entry(JSONObject shop, boolean onMap) throws Exception {
		String name = shop.optString("Name");
		JSONObject photo = new JSONObject().put("Title", name).put("Name", name)
				.put("Latitude", shop.optString("Latitude")).put("Longitude", shop.optString("Longitude"))
				.put("ImageUrl", shop.optString("Logo")).put("Address", shop.optString("Address"))
				.put("Description", shop.optString("Intro")).put("Phone", shop.optString("Phone"));
		JSONArray actions = new JSONArray();
		if (onMap)
			actions.put(action(16, "", "地图名片"));
		actions.put(action(251, String.valueOf(shop.getInt("ShopID")), name));
		return new JSONObject().put("Title", name).put("ImageUrl", shop.optString("Logo")).put("Photo", photo)
				.put("ActionItems", actions);
	}

	private static JSONObject action(int type, String sourceId, String title) throws Exception {
		return new JSONObject().put("ActionType", type).put("ActionParam", "").put("ZID", 0).put("ActionID", 0)
				.put("SourceID", sourceId).put("Title", title).put("KeepInHistory", true).put("CacheTime", 0);
	}
}
