/*
 * goodsNames and goodsActions are parallel lists. Entry i of each comes from goods item i, so a
 * row's position picks its action from goodsActions.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A shop's home page: its name, notice, logo and goods, each goods with the action that opens it.
 */
public final class ShopHomeResult implements Serializable {
	public ListResult status;
	public String name;
	public String notice;
	public String logo;
	public ArrayList goodsNames = new ArrayList();
	public ArrayList goodsActions = new ArrayList();

	public ShopHomeResult(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		JsonReply shop = reply.getJsonField("ShopInfo");
		name = shop.optString("Name");
		notice = shop.optString("Notice");
		logo = shop.optString("Logo");
		JSONArray goods = shop.optJSONArray("GoodsList");
		// A missing GoodsList leaves both lists empty.
		for (int i = 0; goods != null && i < goods.length(); i++) {
			JSONObject item = goods.optJSONObject(i);
			// Joins name and price with two spaces and "¥", so Name "Tea" with Price "8" gives
			// "Tea  ¥8".
			goodsNames.add(item.optString("Name") + "  ¥" + item.optString("Price"));
			goodsActions.add(new ActionItem(item.optJSONObject("ActionItem")));
		}
	}
}
