/*
 * Reads a login reply into its status, the login string and the username.
 */
package unnamed;

/**
 * The reply to a login: its status and, on success, the login string and the account's username.
 */
final class LoginResponse {
	final ListResult status;
	final String loginString;
	final String userName;

	/**
	 * getJsonField keeps a missing StatusInfo or UserInfo from throwing, and missing values read
	 * as "".
	 */
	LoginResponse(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		loginString = reply.optString("LoginStr");
		userName = reply.getJsonField("UserInfo").optString("UserName");
	}
}
