/*
 * A plain record with public fields and no parsing of its own. Code elsewhere fills it, and
 * CartListAdapter reads it, using groupId to find where one shop's rows end and the next shop's
 * begin.
 */
package unnamed;

import java.io.Serializable;

/**
 * A row of the cart. A row with a title ends a seller group: the shop's name, the group's goods
 * total and the buyer's note to the seller. A row without one is a line of goods; the group's
 * last line has the extras: shipping and coupons.
 */
public final class CartItem implements Serializable {
	public String title;
	public double price;
	public String name;
	public int count;
	public String subtotal;
	public Price discount;
	public boolean hasExtras;
	public int groupId;
	public int extraFlag;
	public String extraText;
	public int tagFlag;
	public String tagText;
	public String imageUrl;
	public String shopName;
}
