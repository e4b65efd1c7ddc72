/*
 * Sends the username change from a worker thread. It reads the two fields, builds the request URL,
 * parses the reply, and posts the server's message to the activity's handler for display. On
 * success it also saves the new name to preferences and closes the activity.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3784638.ChangeUsernameActivity;
import cn.ralrotra.client3784638.R;

import java.net.URLEncoder;

/**
 * Sends the new username with the password that confirms it; on success the saved username follows
 * and the screen closes.
 */
final class ChangeUsernameRequest
	implements Runnable
{
	final ChangeUsernameClickListener parent;

	ChangeUsernameRequest(ChangeUsernameClickListener parent)
	{
		this.parent = parent;
	}

	public final void run()
	{
		ChangeUsernameActivity activity = this.parent.owner.activity;
		try
		{
			String username = this.parent.usernameField.getText().toString();
			String password = this.parent.passwordField.getText().toString();
			// Both entries are URL-encoded, so spaces or "&" in them cannot break the query
			// string.
			String url = UrlConfig.getServerUrl(activity, "") + "/passport/UserNameEdit." + UrlConfig.pageExtension + "?NewUserName=" + URLEncoder.encode(username) + "&PassWord=" + URLEncoder.encode(password) + UrlConfig.getCommonParams(activity);
			ActionResponse response = new ActionResponse(HttpClient.request(activity, url, 0, false, true));
			// The message is posted before the success check, so the user sees the server's text
			// on both success and failure.
			activity.getHandler().post(new ChangeUsernameResultRunnable(this, response.status.message));
			if (response.status.success)
			{
				// Saved under "username" in the "login" preferences only after the server reports
				// success; commit() writes at once on this worker thread.
				activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", username).commit();
				activity.finish();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			activity.getHandler().post(new ChangeUsernameResultRunnable(this, activity.getString(R.string.abnormal_exception)));
		}
	}
}
