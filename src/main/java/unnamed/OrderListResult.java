/*
 * Fills OrderData from an order-list reply; pageCount is 0 when PageInfo or PageCount is missing.
 */
package unnamed;

import org.json.JSONArray;

public final class OrderListResult extends OrderData {
	public OrderListResult(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		JSONArray list = reply.optJSONArray("Orders");
		for (int i = 0; list != null && i < list.length(); i++)
			orders.add(new OrderGroup(list.optJSONObject(i)));
		pageCount = reply.getJsonField("PageInfo").optInt("PageCount");
	}
}
