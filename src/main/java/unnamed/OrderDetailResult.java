/*
 * Parses one order's detail: its status, its text fields, the amount as a Price, each item's
 * Detail line and the actions offered.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * One order as the server holds it now, with what can be done with it.
 */
public final class OrderDetailResult implements Serializable {
	public ListResult status;
	public String orderNo;
	public String shopName;
	public String stateText;
	public String time;
	public String receiver;
	public Price amount;
	public ArrayList lines = new ArrayList();
	public ArrayList actions = new ArrayList();

	public OrderDetailResult(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		orderNo = reply.optString("OrderNo");
		shopName = reply.optString("ShopName");
		stateText = reply.optString("StateText");
		time = reply.optString("Time");
		receiver = reply.optString("Receiver");
		amount = new Price(reply.optJSONObject("Amount"));
		JSONArray items = reply.optJSONArray("Items");
		for (int i = 0; items != null && i < items.length(); i++)
			lines.add(items.optJSONObject(i).optString("Detail"));
		// A missing ActionItems array leaves actions empty, just as a missing Items array leaves
		// lines empty.
		JSONArray list = reply.optJSONArray("ActionItems");
		for (int i = 0; list != null && i < list.length(); i++)
			actions.add(new ActionItem(list.optJSONObject(i)));
	}
}
