package unnamed;

/**
 * The reply to a login with username and password: its status and, on success, the login string.
 */
final class LoginResponse {
	final ListResult status;
	final String loginString;

	LoginResponse(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		loginString = reply.optString("LoginStr");
	}
}
