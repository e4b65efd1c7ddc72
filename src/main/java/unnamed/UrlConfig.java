/*
 * Builds the parts of every request address: the server base, chosen for each call, and a query
 * suffix of common parameters. loginString is static state that the rest of the app assigns.
 * getCommonParams reads it on every call, so a new value applies from the next request on.
 */
package unnamed;

import android.content.Context;

import java.net.URLEncoder;

import cn.ralrotra.client3784638.R;

/**
 * Where the server is and what every request carries: the common parameters, the page extension
 * and the login string of the signed-in user.
 */
public final class UrlConfig {
	public static String pageExtension = "json";
	public static String loginString = "";

	/**
	 * The item's own host when it has one, else the address saved in the "settings" preferences,
	 * else the server_url resource.
	 */
	public static String getServerUrl(Context context, String host) {
		// A null or empty host counts as absent, so the request falls through to the saved setting
		// and then to the resource default.
		if (host != null && !host.equals(""))
			return host;
		return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("server_url",
				context.getString(R.string.server_url));
	}

	public static String getCommonParams(Context context) {
		// Each parameter begins with &, so the result must be appended to a query that already
		// holds its first parameter. Version and LoginStr are URL-encoded with the platform
		// default charset but soft_id is not; an empty loginString yields LoginStr= with no value.
		return "&SoftID=" + context.getString(R.string.soft_id) + "&Version="
				+ URLEncoder.encode(context.getString(R.string.app_version)) + "&LoginStr="
				+ URLEncoder.encode(loginString);
	}
}
