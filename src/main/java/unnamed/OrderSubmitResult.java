/*
 * Parses the confirmation reply for an immediate purchase and keeps every amount as the server
 * sent it; nothing is recalculated here.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The server's confirmation of buying one goods at once: what is bought, the amounts it worked
 * out, the coupons and bonuses the user may use, the default receiver and the order identity.
 */
public final class OrderSubmitResult implements Serializable {
	public ListResult status;
	public String title;
	public double price;
	public int count;
	public String currencySymbol;
	public double subtotal;
	public double shippingFee;
	public double total;
	public ArrayList coupons = new ArrayList();
	public ArrayList bonuses = new ArrayList();
	public ReceiverInfo receiver;
	public String orderIdentity;
	/** The goods, SKU and count as the server reads them back from the query. */
	public String query;

	public OrderSubmitResult(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		title = reply.optString("Title");
		// Missing amounts read as 0, and a missing BuyCount reads as 0.
		price = reply.optDouble("Price", 0);
		count = reply.optInt("BuyCount");
		// When CurrencySymbol is missing, the symbol defaults to ¥.
		currencySymbol = reply.optString("CurrencySymbol", "¥");
		subtotal = reply.optDouble("Subtotal", 0);
		shippingFee = reply.optDouble("ShippingFee", 0);
		total = reply.optDouble("Total", 0);
		readCoupons(reply.optJSONArray("Coupons"), coupons);
		readCoupons(reply.optJSONArray("Bonuses"), bonuses);
		// receiver stays null when the reply has no Receiver object, so code that reads it must
		// check for null.
		if (reply.optJSONObject("Receiver") != null)
			receiver = new ReceiverInfo(reply.optJSONObject("Receiver"));
		orderIdentity = reply.optString("OrderIdentity");
		query = reply.optString("Query");
	}

	/**
	 * Adds one CouponItem per element to into; a null list adds nothing, so a missing Coupons or
	 * Bonuses array gives an empty list.
	 */
	private static void readCoupons(JSONArray list, ArrayList into) {
		for (int i = 0; list != null && i < list.length(); i++)
			into.add(new CouponItem(list.optJSONObject(i)));
	}
}
