package unnamed;

/**
 * The reply to a login with phone and code: the login string (a) and the status (d).
 */
final class LoginResult {
	final String a;
	final ListResult d;

	LoginResult(JsonReply reply) {
		a = reply.optString("LoginStr");
		d = new ListResult(reply.getJsonField("StatusInfo"));
	}
}
