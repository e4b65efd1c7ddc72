package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3784638.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordRequest
  implements Runnable
{
  final ChangePasswordClickListener parent;

  ChangePasswordRequest(ChangePasswordClickListener paramChangePasswordClickListener)
  {
    this.parent = paramChangePasswordClickListener;
  }

  public final void run()
  {
    try
    {
      String str1 = this.parent.oldPasswordField.getText().toString();
      String str2 = this.parent.newPasswordField.getText().toString();
      ChangePasswordActivity localChangePasswordActivity = this.parent.owner.activity;
      String str3 = UrlConfig.getServerUrl(localChangePasswordActivity, "") + "/passport/UserPswEdit." + UrlConfig.pageExtension + "?" + "OldPassWord" + "=" + URLEncoder.encode(str1) + "&" + "NewPassWord" + "=" + URLEncoder.encode(str2) + UrlConfig.getCommonParams(localChangePasswordActivity);
      ActionResponse localActionResponse = new ActionResponse(HttpClient.request(localChangePasswordActivity, str3, 0, false, true));
      this.parent.owner.activity.getHandler().post(new ChangePasswordResultRunnable(this, localActionResponse.status.message));
      if (localActionResponse.status.success)
      {
        SharedPreferences.Editor localEditor = this.parent.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
        localEditor.putString("password", "");
        localEditor.commit();
        this.parent.owner.activity.finish();
      }
      return;
    }
    catch (Exception localException)
    {
      this.parent.owner.activity.getHandler().post(new ChangePasswordErrorRunnable(this, localException));
    }
  }
}
