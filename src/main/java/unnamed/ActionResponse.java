/*
 * Keeps only the reply's StatusInfo, parsed as a ListResult.
 */
package unnamed;

/**
 * The reply to an account change: only its status.
 */
final class ActionResponse {
	final ListResult status;

	ActionResponse(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
	}
}
