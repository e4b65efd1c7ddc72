/*
 * Reads a user-info reply once into final fields: the status from StatusInfo, and the id, names
 * and phone from the UserInfo object.
 */
package unnamed;

import java.io.Serializable;

/**
 * The signed-in user's info, as the personal center shows it.
 */
public final class UserInfoResult implements Serializable {
	public final ListResult status;
	public final int userId;
	public final String userName;
	public final String nickName;
	public final String phone;

	UserInfoResult(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		// A missing key inside UserInfo gives 0 or an empty string through optInt and optString
		// instead of failing.
		JsonReply info = reply.getJsonField("UserInfo");
		userId = info.optInt("UserID");
		userName = info.optString("UserName");
		nickName = info.optString("NickName");
		phone = info.optString("Phone");
	}
}
