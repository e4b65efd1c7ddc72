/*
 * Reads StatusInfo into a ListResult and turns each object of the Fees array into a
 * ShippingFeeEntry, in order. A missing Fees array leaves entries empty.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The shipping fees of a cart's seller groups for one receiver.
 */
public final class ShippingFeeResponse {
	public ListResult status;
	public ArrayList entries = new ArrayList();

	public ShippingFeeResponse(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		JSONArray list = reply.optJSONArray("Fees");
		for (int i = 0; list != null && i < list.length(); i++)
			entries.add(new ShippingFeeEntry(list.optJSONObject(i)));
	}
}
