/*
 * Parses the reply's StatusInfo and Data fields once, in the constructor; both fields are final.
 */
package unnamed;

/**
 * The reply to a user action: its status and the page's new note line (null when the reply has
 * none).
 */
public final class ApiResponse {
	public final ListResult status;
	public final String data;

	ApiResponse(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		data = reply.optString("Data", null);
	}
}
