/*
 * Parses StatusInfo as a ListResult and reads the Count field, which is 0 when absent.
 */
package unnamed;

public final class CartCountResult {
	public ListResult status;
	public int count;

	public CartCountResult(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		count = reply.optInt("Count");
	}
}
