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

  LoginRequest(LoginClickListener paramLoginClickListener, String paramString1, String paramString2)
  {
    this.parent = paramLoginClickListener;
    this.username = paramString1;
    this.password = paramString2;
  }

  public final void run()
  {
    try
    {
      LoginActivity localLoginActivity = this.parent.owner.activity;
      String str3 = UrlConfig.getServerUrl(localLoginActivity, "") + "/passport/UserLogin." + UrlConfig.pageExtension + "?" + "u" + "=" + URLEncoder.encode(this.username) + "&" + "p" + "=" + URLEncoder.encode(this.password) + UrlConfig.getCommonParams(localLoginActivity);
      LoginResponse localLoginResponse = new LoginResponse(HttpClient.request(localLoginActivity, str3, 0, false, true));
      if (localLoginResponse.status.success)
      {
        UrlConfig.loginString = localLoginResponse.loginString;
        SharedPreferences.Editor localEditor = this.parent.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
        localEditor.putString("loginstr", localLoginResponse.loginString);
        localEditor.putString("username", this.username);
        localEditor.putString("password", "");
        localEditor.commit();
        this.parent.owner.activity.setResult(Activity.RESULT_OK);
        this.parent.owner.activity.finish();
      }
      else
      {
        LoginActivity.getHandler(this.parent.owner.activity).post(new LoginFailedRunnable(this, localLoginResponse));
      }
    }
    catch (Exception localException)
    {
      LoginActivity.getHandler(this.parent.owner.activity).post(new LoginErrorRunnable(this, localException));
    }
  }
}
