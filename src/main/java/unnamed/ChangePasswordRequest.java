/*
 * Runs the change-password call on a worker thread. It reads both fields, builds the request URL,
 * sends it, posts the server's message back through the activity's handler, and on success clears
 * the stored password and closes the activity.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3784638.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordRequest
  implements Runnable
{
  final ChangePasswordClickListener parent;

  ChangePasswordRequest(ChangePasswordClickListener parent)
  {
    this.parent = parent;
  }

  public final void run()
  {
    try
    {
      String oldPassword = this.parent.oldPasswordField.getText().toString();
      String newPassword = this.parent.newPasswordField.getText().toString();
      ChangePasswordActivity activity = this.parent.owner.activity;
      // Both passwords are URL-encoded into the query string, followed by UrlConfig's common
      // parameters.
      String url = UrlConfig.getServerUrl(activity, "") + "/passport/UserPswEdit." + UrlConfig.pageExtension + "?" + "OldPassWord" + "=" + URLEncoder.encode(oldPassword) + "&" + "NewPassWord" + "=" + URLEncoder.encode(newPassword) + UrlConfig.getCommonParams(activity);
      ActionResponse response = new ActionResponse(HttpClient.request(activity, url, 0, false, true));
      // The message is posted whether or not the change succeeded, so the user sees the server's
      // reply either way.
      this.parent.owner.activity.getHandler().post(new ChangePasswordResultRunnable(this, response.status.message));
      if (response.status.success)
      {
        SharedPreferences.Editor editor = this.parent.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
        editor.putString("password", "");
        editor.commit();
        this.parent.owner.activity.finish();
      }
      return;
    }
    catch (Exception e)
    {
      // Any exception from building, sending or parsing the request is handed to the UI thread as
      // a ChangePasswordErrorRunnable.
      this.parent.owner.activity.getHandler().post(new ChangePasswordErrorRunnable(this, e));
    }
  }
}
