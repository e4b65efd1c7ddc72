/*
 * text starts as an empty string rather than null.
 */
package unnamed;

/**
 * The buyer's note to one seller: groupId is the seller group, text the note.
 */
public final class SellerCommentItem {
	public int groupId;
	public String text = "";
}
