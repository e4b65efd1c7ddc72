/*
 * Parses one order of the order list; ItemClickListener opens the order's detail using the order
 * id of its first item.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One order in the list: the shop, the state, the amount, its goods and what can be done with it.
 */
public final class OrderGroup implements Serializable {
	public int count;
	public String title;
	public String subtitle;
	public Price amount;
	public ArrayList orderItems = new ArrayList();
	public ArrayList actions = new ArrayList();
	public int toUserId;

	public OrderGroup(JSONObject json) {
		title = json.optString("ShopName");
		subtitle = json.optString("StateText");
		amount = new Price(json.optJSONObject("Amount"));
		// The seller id comes from SellerUID and is 0 when missing.
		toUserId = json.optInt("SellerUID");
		JSONArray items = json.optJSONArray("Items");
		for (int i = 0; items != null && i < items.length(); i++)
			orderItems.add(new OrderItem(items.optJSONObject(i)));
		// Set after the parsing loop, so it is the number of Items entries: 3 entries give 3, and
		// a missing array gives 0.
		count = orderItems.size();
		JSONArray list = json.optJSONArray("ActionItems");
		for (int i = 0; list != null && i < list.length(); i++)
			actions.add(new ActionItem(list.optJSONObject(i)));
	}
}
