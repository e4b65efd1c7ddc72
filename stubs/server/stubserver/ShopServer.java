// Stands in for the shop app's backend (the WeShop/passport/utility JSON service), which can't be had:
// an in-memory server on a free loopback port, seeded from data.json and the data-*.json files beside this file.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShopServer {
	public static final String DATA_FILE = "stubs/server/stubserver/data.json";

	/** One endpoint: the request's parameters and the logged-in user (null when none) in, the reply out. */
	public interface Handler {
		JSONObject handle(Map<String, String> params, JSONObject user) throws Exception;
	}

	/** The seeded state, changed in place by the endpoints. */
	final JSONObject data;
	/** Login token to username. */
	final Map<String, String> sessions = new HashMap<>();
	/** Phone number to the SMS code last issued for it. */
	final Map<String, String> phoneCodes = new HashMap<>();
	final Random random = new Random();
	private final Map<String, Handler> routes = new HashMap<>();
	/** Path to a fixed reply that is not JSON, such as a picture. */
	private final Map<String, FileReply> files = new HashMap<>();
	private HttpServer http;

	private ShopServer(JSONObject data) {
		this.data = data;
		HomeEndpoints.register(this);
		LoginEndpoints.register(this);
		AccountEndpoints.register(this);
		MessageEndpoints.register(this);
		ImageEndpoints.register(this);
		WebEndpoints.register(this);
		OrdersEndpoints.register(this);
		ContentEndpoints.register(this);
		CouponsSocialEndpoints.register(this);
		ShopEndpoints.register(this);
		AroundEndpoints.register(this);
	}

	public static ShopServer start() {
		try {
			JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
			try (DirectoryStream<Path> more = Files.newDirectoryStream(Paths.get(DATA_FILE).getParent(), "data-*.json")) {
				for (Path file : more) {
					JSONObject part = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
					for (Iterator<String> keys = part.keys(); keys.hasNext();) {
						String key = keys.next();
						data.put(key, part.get(key));
					}
				}
			}
			ShopServer server = new ShopServer(data);
			server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.http.createContext("/", server::serve);
			server.http.start();
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (JSONException e) {
			throw new IllegalStateException(DATA_FILE + ": " + e.getMessage(), e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
	}

	public void route(String path, Handler handler) {
		routes.put(path, handler);
	}

	public void file(String path, String contentType, byte[] body) {
		files.put(path, new FileReply(contentType, body));
	}

	/** A fresh login token for the user, as a successful login would issue. */
	public synchronized String login(String username) {
		if (user(username) == null)
			throw new IllegalArgumentException("no user " + username);
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, username);
		return token;
	}

	/** The SMS code last issued for the phone, or null. */
	public synchronized String issuedCode(String phone) {
		return phoneCodes.get(phone);
	}

	public synchronized void addMessage(String username, String content) {
		try {
			MessageEndpoints.add(this, username, content);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The array under key in the data, created empty when missing. */
	public JSONArray list(String key) {
		JSONArray array = data.optJSONArray(key);
		if (array == null) {
			array = new JSONArray();
			try {
				data.put(key, array);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		return array;
	}

	public JSONObject user(String username) {
		return find("users", "username", username);
	}

	public JSONObject userByPhone(String phone) {
		return find("users", "phone", phone);
	}

	/** The first object of list(key) whose field equals value, or null. */
	public JSONObject find(String key, String field, Object value) {
		JSONArray array = list(key);
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item != null && String.valueOf(value).equals(item.optString(field, null)))
				return item;
		}
		return null;
	}

	/** A refusal for a caller who is not logged in, offering the phone login home entry. */
	public JSONObject loginFirst() throws Exception {
		JSONObject reply = fail("请先登录");
		reply.getJSONObject("StatusInfo").getJSONArray("ActionItems").put(find("home", "ActionType", 261));
		return reply;
	}

	public static JSONObject ok() {
		return status(true, "");
	}

	public static JSONObject ok(String message) {
		return status(true, message);
	}

	public static JSONObject fail(String message) {
		return status(false, message);
	}

	private static JSONObject status(boolean success, String message) {
		try {
			JSONObject info = new JSONObject();
			info.put("Success", success);
			info.put("Message", message);
			info.put("ActionItems", new JSONArray());
			info.put("NoRetry", false);
			return new JSONObject().put("StatusInfo", info);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** An ok reply holding one page of all under key, chosen by CurrentPage and PageSize, and its PageInfo. */
	public static JSONObject page(Map<String, String> params, String key, JSONArray all) throws JSONException {
		int current = Math.max(1, intParam(params, "CurrentPage", 1));
		int size = intParam(params, "PageSize", 20);
		if (size < 1)
			size = 20;
		JSONArray slice = new JSONArray();
		long from = (long) (current - 1) * size;
		for (long i = from; i < all.length() && i < from + size; i++)
			slice.put(all.get((int) i));
		JSONObject info = new JSONObject();
		info.put("CurrentPage", current);
		info.put("PageSize", size);
		info.put("TotalCount", all.length());
		info.put("PageCount", (all.length() + size - 1) / size);
		return ok().put(key, slice).put("PageInfo", info);
	}

	public static String param(Map<String, String> params, String name) {
		String value = params.get(name);
		return value == null ? "" : value.trim();
	}

	public static int intParam(Map<String, String> params, String name, int defaultValue) {
		try {
			return Integer.parseInt(param(params, name));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public static long longParam(Map<String, String> params, String name, long defaultValue) {
		try {
			return Long.parseLong(param(params, name));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		FileReply file = files.get(exchange.getRequestURI().getPath());
		if (file != null) {
			exchange.getResponseHeaders().set("Content-Type", file.contentType());
			exchange.sendResponseHeaders(200, file.body().length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(file.body());
			}
			return;
		}
		int code = 200;
		JSONObject reply;
		try {
			Map<String, String> params = new HashMap<>();
			readParams(exchange.getRequestURI().getRawQuery(), params);
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			byte[] body = exchange.getRequestBody().readAllBytes();
			if (type == null || !type.startsWith("multipart/"))
				readParams(new String(body, StandardCharsets.UTF_8), params);
			String path = exchange.getRequestURI().getPath();
			Handler handler = routes.get(path);
			if (handler == null) {
				code = 404;
				reply = fail("接口不存在：" + path);
			} else {
				synchronized (this) {
					String username = sessions.get(param(params, "LoginStr"));
					reply = handler.handle(params, username == null ? null : user(username));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			reply = fail("服务器错误：" + e);
		}
		byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private record FileReply(String contentType, byte[] body) {
	}

	private static void readParams(String text, Map<String, String> params) {
		if (text == null)
			return;
		for (String pair : text.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(decode(name), decode(value));
		}
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return text;
		}
	}
}
