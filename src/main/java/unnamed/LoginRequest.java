/*
 * Performs the login off the UI thread. It builds the login URL with encoded credentials and
 * parses the reply as a LoginResponse. On success it stores the login string in UrlConfig and in
 * the "login" preferences, then returns RESULT_OK and finishes; failures and exceptions go back
 * through the activity's handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3784638.LoginActivity;

import java.net.URLEncoder;

final class LoginRequest
  implements Runnable
{
  final LoginClickListener parent;
  private String password;
  private String username;

  LoginRequest(LoginClickListener parent, String username, String password)
  {
    this.parent = parent;
    this.username = username;
    this.password = password;
  }

  public final void run()
  {
    try
    {
      LoginActivity activity = this.parent.owner.activity;
      String url = UrlConfig.getServerUrl(activity, "") + "/passport/UserLogin." + UrlConfig.pageExtension + "?" + "u" + "=" + URLEncoder.encode(this.username) + "&" + "p" + "=" + URLEncoder.encode(this.password) + UrlConfig.getCommonParams(activity);
      LoginResponse response = new LoginResponse(HttpClient.request(activity, url, 0, false, true));
      if (response.status.success)
      {
        // Setting the static UrlConfig.loginString alongside the saved copy updates the in-process
        // value right away.
        UrlConfig.loginString = response.loginString;
        SharedPreferences.Editor editor = this.parent.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
        editor.putString("loginstr", response.loginString);
        editor.putString("username", this.username);
        // The password itself is stored as an empty string; only the username and login string are
        // kept.
        editor.putString("password", "");
        editor.commit();
        this.parent.owner.activity.setResult(Activity.RESULT_OK);
        this.parent.owner.activity.finish();
      }
      else
      {
        LoginActivity.getHandler(this.parent.owner.activity).post(new LoginFailedRunnable(this, response));
      }
    }
    catch (Exception e)
    {
      LoginActivity.getHandler(this.parent.owner.activity).post(new LoginErrorRunnable(this, e));
    }
  }
}
