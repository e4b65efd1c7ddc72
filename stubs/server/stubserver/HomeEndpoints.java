package stubserver;

import org.json.JSONObject;

/** The home entries and the update check. */
final class HomeEndpoints {
	private HomeEndpoints() {
	}

	static void register(ShopServer server) {
		server.route("/weshop/index/WsHomeIndex.json", (params, user) ->
				ShopServer.ok().put("ActionItems", server.list("home")));

		server.route("/utility/Update.json", (params, user) -> {
			JSONObject latest = server.data.getJSONObject("update");
			String version = ShopServer.param(params, "Version");
			if (compareVersions(latest.getString("Version"), version.isEmpty() ? "0" : version) <= 0)
				return ShopServer.fail("当前已是最新版本");
			return ShopServer.ok()
					.put("Version", latest.getString("Version"))
					.put("Notes", latest.getString("Notes"))
					.put("UpdateUrl", server.url() + latest.getString("UpdatePath"));
		});
	}

	/** Compares dotted version numbers part by part; a missing part counts as 0. */
	static int compareVersions(String first, String second) {
		String[] firstParts = first.split("\\.");
		String[] secondParts = second.split("\\.");
		for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
			int diff = Long.compare(number(firstParts, i), number(secondParts, i));
			if (diff != 0)
				return diff;
		}
		return 0;
	}

	private static long number(String[] parts, int i) {
		String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
		try {
			return digits.isEmpty() ? 0 : Long.parseLong(digits);
		} catch (NumberFormatException e) {
			return Long.MAX_VALUE;
		}
	}
}
