/*
 * Parses the status part of a reply; the reply classes here read their StatusInfo through it.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The StatusInfo object of a reply: whether the call succeeded, its message, and the actions
 * offered with it.
 */
public final class ListResult implements Serializable {
	public boolean success;
	public String message;
	public ArrayList actionItems = new ArrayList();
	public boolean retryDisabled;

	/**
	 * statusInfo must not be null, and callers pass getJsonField results, which never are; missing
	 * keys give false, "" and an empty action list.
	 */
	public ListResult(JSONObject statusInfo) {
		success = statusInfo.optBoolean("Success");
		message = statusInfo.optString("Message");
		retryDisabled = statusInfo.optBoolean("NoRetry");
		JSONArray items = statusInfo.optJSONArray("ActionItems");
		for (int i = 0; items != null && i < items.length(); i++)
			actionItems.add(new ActionItem(items.optJSONObject(i)));
	}
}
