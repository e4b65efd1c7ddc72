/*
 * Parses the status and the "Receivers" array into ReceiverInfo objects, kept in the order the
 * server sends them. The list stays empty when the array is missing.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The user's receivers, the default one first.
 */
public final class DefaultReceiver implements Serializable {
	public ListResult status;
	public ArrayList receivers = new ArrayList();

	public DefaultReceiver(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		JSONArray list = reply.optJSONArray("Receivers");
		for (int i = 0; list != null && i < list.length(); i++)
			receivers.add(new ReceiverInfo(list.optJSONObject(i)));
	}
}
