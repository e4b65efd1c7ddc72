/*
 * Runs HTTP requests with HttpURLConnection. request checks a static in-memory cache keyed by the
 * full URL, goes to the network on a miss, and stores the reply text with an expiry time.
 * downloadBitmap fetches and decodes a picture and returns null on any failure. Both read the
 * response body through readAll.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Fetches server replies as JSON, keeping a reply for cacheTime seconds when asked to, and
 * downloads pictures.
 */
public final class HttpClient {
	/**
	 * Maps a URL to a two-element array: the expiry time in milliseconds as a Long, then the reply
	 * text.
	 */
	private static final HashMap cache = new HashMap();

	/**
	 * With post set, the query string is sent as the request body instead of in the URL.
	 */
	public static JsonReply request(Context context, String url, int cacheTime, boolean useCache,
			boolean post) throws Exception {
		// Only a positive cacheTime with useCache set reads the cache; an expired entry is skipped
		// but not removed until the next store overwrites it.
		if (useCache && cacheTime > 0) {
			Object[] entry = (Object[]) cache.get(url);
			if (entry != null && ((Long) entry[0]).longValue() > System.currentTimeMillis())
				return new JsonReply((String) entry[1]);
		}
		HttpURLConnection connection;
		int query = url.indexOf('?');
		ApiClient.log("HttpClient", post && query >= 0 ? url.substring(0, query) : url);
		if (post && query >= 0) {
			connection = (HttpURLConnection) new URL(url.substring(0, query)).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(url.substring(query + 1).getBytes("UTF-8"));
			out.close();
		} else {
			connection = (HttpURLConnection) new URL(url).openConnection();
		}
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		String text;
		try {
			// Codes of 400 and above are read from the error stream, so a server error body is
			// still turned into a JsonReply.
			text = new String(readAll(connection.getResponseCode() < 400 ? connection.getInputStream()
					: connection.getErrorStream()), "UTF-8");
		} finally {
			connection.disconnect();
		}
		JsonReply reply = new JsonReply(text);
		if (useCache && cacheTime > 0)
			cache.put(url, new Object[] { System.currentTimeMillis() + cacheTime * 1000L, text });
		return reply;
	}

	public static Bitmap downloadBitmap(Context context, String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				byte[] data = readAll(connection.getInputStream());
				return BitmapFactory.decodeByteArray(data, 0, data.length);
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Copies 4096-byte chunks until the stream reports its end, then closes the stream.
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}
}
