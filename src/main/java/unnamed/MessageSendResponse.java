/*
 * Parses a send reply; a missing MsgInfo gives a MessageItem with empty fields, not null.
 */
package unnamed;

/**
 * The reply to a sent message: the message as the server stored it.
 */
public final class MessageSendResponse {
	public ListResult status;
	public MessageItem item;

	public MessageSendResponse(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		item = new MessageItem(reply.getJsonField("MsgInfo"));
	}
}
