package stubserver;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

/** Server forms, the photos and files they send, and their dropdown catalogs, module pages, action groups, paged lists and grids, content pages, and a short media clip. */
final class ContentEndpoints {
	private ContentEndpoints() {
	}

	static void register(ShopServer server) {
		server.route("/action/ApiFormShowList.json", (params, user) -> {
			JSONObject form = server.find("formDefs", "ActionID", ShopServer.param(params, "ActionID"));
			if (form == null)
				return ShopServer.fail("表单不存在");
			if (form.optBoolean("NeedLogin") && user == null)
				return server.loginFirst();
			return ShopServer.ok().put("Title", form.getString("Title")).put("DisplayType", form.getInt("DisplayType"))
					.put("Fields", form.getJSONArray("Fields")).put("Buttons", form.getJSONArray("Buttons"));
		});

		server.route("/action/Catalog.json", (params, user) -> {
			JSONArray catalogs = server.list("formCatalogs");
			for (int i = 0; i < catalogs.length(); i++) {
				JSONObject catalog = catalogs.getJSONObject(i);
				if (catalog.getString("CataLogID").equals(ShopServer.param(params, "CataLogID"))
						&& catalog.getString("Parent").equals(ShopServer.param(params, "CataValue")))
					return ShopServer.ok().put("Options", catalog.getJSONArray("Options"));
			}
			return ShopServer.fail("没有此分类");
		});

		server.route("/action/Submit.json", (params, user) -> {
			JSONObject form = server.find("formDefs", "ActionID", ShopServer.param(params, "ActionID"));
			if (form == null)
				return ShopServer.fail("表单不存在");
			if (form.optBoolean("NeedLogin") && user == null)
				return ShopServer.fail("请先登录");
			JSONObject values = new JSONObject();
			JSONArray fields = form.getJSONArray("Fields");
			for (int i = 0; i < fields.length(); i++) {
				JSONObject field = fields.getJSONObject(i);
				if (field.getString("Type").equals("image"))
					continue;
				String value = ShopServer.param(params, field.getString("Name"));
				if (field.getString("Type").equals("checkbox") && value.endsWith(","))
					value = value.substring(0, value.length() - 1);
				if (value.isEmpty() && field.optBoolean("Required"))
					return ShopServer.fail("请填写" + field.getString("Label"));
				if (!value.isEmpty() && (field.getString("Type").equals("photo") || field.getString("Type").equals("file"))) {
					value = keepFile(server, field.getString("Name"), value);
					if (value == null)
						return ShopServer.fail(field.getString("Label") + "数据有误");
				}
				values.put(field.getString("Name"), value);
			}
			server.list("formSubmissions").put(new JSONObject().put("ActionID", form.getInt("ActionID"))
					.put("ButtonID", ShopServer.intParam(params, "ButtonID", 0))
					.put("User", user == null ? "" : user.getString("username")).put("Values", values));
			return ShopServer.ok("提交成功，感谢您的反馈");
		});

		server.route("/action/ModulePage.json", (params, user) -> {
			JSONObject page = server.find("modulePages", "ModuleID", ShopServer.param(params, "ModuleID"));
			if (page == null)
				return ShopServer.fail("页面不存在");
			if (page.optBoolean("NeedLogin") && user == null)
				return server.loginFirst();
			return ShopServer.ok().put("Title", page.getString("Title")).put("Html", page.optString("Html"))
					.put("BackgroundColor", page.optString("BackgroundColor"))
					.put("BackgroundImage", page.optString("BackgroundImage"))
					.put("ActionItems", page.optJSONArray("ActionItems") == null ? new JSONArray() : page.getJSONArray("ActionItems"));
		});

		server.route("/action/ActionItems.json", (params, user) -> {
			JSONObject group = server.find("actionGroups", "GroupID", ShopServer.param(params, "GroupID"));
			if (group == null)
				return ShopServer.fail("没有可用的操作");
			JSONObject reply = ShopServer.ok();
			reply.getJSONObject("StatusInfo").put("ActionItems", group.getJSONArray("ActionItems"));
			return reply;
		});

		server.route("/action/ListItems.json", (params, user) -> {
			JSONObject list = server.find("gridLists", "ActionID", ShopServer.param(params, "ActionID"));
			if (list == null)
				return ShopServer.fail("列表不存在");
			String kind = list.getString("Kind");
			String keyword = ShopServer.param(params, "Keyword");
			JSONArray all = new JSONArray();
			JSONArray source = server.list(kind);
			for (int i = 0; i < source.length(); i++) {
				JSONObject entry = source.getJSONObject(i);
				if (kind.equals("gridPhotos") && entry.getInt("Album") != ShopServer.intParam(params, "PhotoID", 0))
					continue;
				if (!entry.optString("Title").contains(keyword))
					continue;
				all.put(kind.equals("articles") ? articleItem(entry) : entry);
			}
			JSONObject reply = ShopServer.page(params, kind.equals("gridPhotos") ? "Photos" : "ShopItems", all);
			reply.getJSONObject("StatusInfo").put("Message", list.optString("Message"));
			return reply.put("ActionItems", list.optJSONArray("ActionItems") == null ? new JSONArray() : list.getJSONArray("ActionItems"));
		});

		server.route("/action/ContentShow.json", (params, user) -> {
			JSONObject article = server.find("articles", "SourceID", ShopServer.param(params, "SourceID"));
			if (article == null)
				return ShopServer.fail("内容不存在");
			String original = article.getString("OrgURL");
			return ShopServer.ok().put("Title", article.getString("Title")).put("Content", article.getString("Content"))
					.put("OrgURL", original.startsWith("/") ? server.url() + original : original);
		});

		server.file("/media/promo.wav", "audio/wav", tone(8000, 2));
	}

	/** Stores the Base64 content a photo or file field sent; the address it is served at, or null when it is no Base64. */
	private static String keepFile(ShopServer server, String field, String content) throws Exception {
		byte[] data;
		try {
			data = Base64.getDecoder().decode(content);
		} catch (IllegalArgumentException e) {
			return null;
		}
		JSONArray files = server.list("formFiles");
		int id = files.length() + 1;
		String url = "/form/files/" + id;
		server.file(url, "application/octet-stream", data);
		files.put(new JSONObject().put("FileID", id).put("Field", field).put("Url", url).put("Size", data.length));
		return url;
	}

	private static JSONObject articleItem(JSONObject article) throws Exception {
		JSONObject action = new JSONObject().put("ActionType", 304).put("ActionID", 46)
				.put("SourceID", article.getString("SourceID")).put("Title", article.getString("Title"));
		return new JSONObject().put("Title", article.getString("Title")).put("ActionItem", action);
	}

	/** A WAV clip of the given seconds: 8-bit mono, a 440 Hz tone. */
	private static byte[] tone(int rate, int seconds) {
		int samples = rate * seconds;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes("RIFF".getBytes());
		writeInt(out, 36 + samples);
		out.writeBytes("WAVEfmt ".getBytes());
		writeInt(out, 16);
		out.write(1);
		out.write(0);
		out.write(1);
		out.write(0);
		writeInt(out, rate);
		writeInt(out, rate);
		out.write(1);
		out.write(0);
		out.write(8);
		out.write(0);
		out.writeBytes("data".getBytes());
		writeInt(out, samples);
		for (int i = 0; i < samples; i++)
			out.write((int) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / rate)));
		return out.toByteArray();
	}

	private static void writeInt(ByteArrayOutputStream out, int value) {
		for (int i = 0; i < 4; i++)
			out.write(value >> (8 * i) & 0xff);
	}
}
