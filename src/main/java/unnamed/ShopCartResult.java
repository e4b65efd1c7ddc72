/*
 * Parses the cart reply once. Most values become fields, but the Groups array is kept as JSON
 * text, which cartItems turns into fresh rows on every call. Storing text rather than a JSONArray
 * keeps the object Serializable, since org.json's JSONArray is not. A missing Groups array is
 * stored as "[]", so cartItems then returns an empty list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's cart as the server priced it: its goods by seller group (kept as the
 * server's JSON, read by cartItems), the totals, the default receiver and the identity that a
 * submission of this cart must carry.
 */
public final class ShopCartResult implements Serializable {
	public ListResult status;
	public String cartId;
	public String orderIdentity;
	public String currencySymbol;
	public double subtotal;
	public double discount;
	public String groups;
	public boolean hasReceiver;
	public ReceiverInfo receiver;
	public ActionItem addressAction;

	public ShopCartResult(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		cartId = reply.optString("CartID");
		orderIdentity = reply.optString("OrderIdentity");
		// When the reply has no CurrencySymbol, "¥" is used.
		currencySymbol = reply.optString("CurrencySymbol", "¥");
		subtotal = reply.optDouble("Subtotal", 0);
		discount = reply.optDouble("Discount", 0);
		JSONArray list = reply.optJSONArray("Groups");
		groups = list == null ? "[]" : list.toString();
		hasReceiver = reply.optBoolean("HasReceiver");
		// receiver stays null when the reply has no Receiver object, whatever hasReceiver says.
		if (reply.optJSONObject("Receiver") != null)
			receiver = new ReceiverInfo(reply.optJSONObject("Receiver"));
		addressAction = new ActionItem(reply.getJsonField("AddressAction"));
	}

	/**
	 * The rows of the cart: each group's lines of goods, then the row that ends the group.
	 */
	public ArrayList cartItems() throws JSONException {
		ArrayList rows = new ArrayList();
		// Each call parses the stored text again, so the rows returned are new objects every time.
		JSONArray list = new JSONArray(groups);
		for (int i = 0; i < list.length(); i++) {
			JSONObject group = list.getJSONObject(i);
			// getJSONArray throws when a group has no Items array, and that fails the whole call.
			JSONArray goods = group.getJSONArray("Items");
			for (int j = 0; j < goods.length(); j++) {
				JSONObject line = goods.getJSONObject(j);
				CartItem item = new CartItem();
				item.groupId = group.optInt("GroupID");
				item.shopName = group.optString("ShopName");
				item.name = line.optString("Name");
				item.count = line.optInt("Count");
				item.subtotal = line.optString("Subtotal");
				item.discount = new Price(line.optJSONObject("Discount"));
				item.imageUrl = line.optString("ImageUrl");
				item.extraText = line.optString("ExtraText");
				// The flags are 1 exactly when the matching text is non-empty.
				item.extraFlag = item.extraText.equals("") ? 0 : 1;
				item.tagText = line.optString("TagText");
				item.tagFlag = item.tagText.equals("") ? 0 : 1;
				// Only the last goods line of a group gets true: with three goods, only j = 2
				// does.
				item.hasExtras = j == goods.length() - 1;
				rows.add(item);
			}
			// The row that ends a group holds the shop name as title and the group's subtotal as
			// price. So groups of 2 and 1 goods give 2 + 1 + 1 + 1 = 5 rows.
			CartItem end = new CartItem();
			end.groupId = group.optInt("GroupID");
			end.title = group.optString("ShopName");
			end.price = group.optDouble("Subtotal", 0);
			rows.add(end);
		}
		return rows;
	}
}
