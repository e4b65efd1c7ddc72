/*
 * Wraps server replies so that nested objects can be read without null checks.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON reply of the server; each child object is read as a reply of its own.
 */
public class JsonReply extends JSONObject {
	public JsonReply() {
	}

	public JsonReply(String text) throws JSONException {
		super(text);
	}

	public JsonReply(JSONObject object) throws JSONException {
		super(object == null ? "{}" : object.toString());
	}

	/**
	 * Never returns null: a missing or non-object field gives an empty reply, so
	 * getJsonField("X").optString("Y") yields "" instead of throwing.
	 */
	public final JsonReply getJsonField(String name) {
		try {
			return new JsonReply(optJSONObject(name));
		} catch (JSONException e) {
			return new JsonReply();
		}
	}
}
