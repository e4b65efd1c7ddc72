package unnamed;

/**
 * The buyer's note to one seller: count is the seller group, name the text.
 */
public final class SellerCommentItem {
	public int count;
	public String name = "";
}
