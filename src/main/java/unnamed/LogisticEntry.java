/*
 * Parses one logistics step from JSON.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One step of a parcel's way, at time "yyyy-MM-dd HH:mm:ss"; label is the date shown above it.
 */
public final class LogisticEntry implements Serializable {
	public String time;
	public String content;
	/**
	 * Not read from JSON; it starts empty until other code sets it.
	 */
	public String label = "";

	public LogisticEntry(JSONObject json) {
		time = json.optString("Time");
		content = json.optString("Content");
	}
}
