/*
 * Runs the phone login off the UI thread. It reads the phone and code from the login view, calls
 * the login endpoint through HttpClient and wraps the reply in a LoginResponse. On success it
 * stores the login string in UrlConfig and in the "login" shared preferences, then posts
 * LoginSuccessRunnable to the view's handler. Otherwise it posts LoginFailureRunnable. Both
 * runnables reach the view through this object's parent field.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginThread implements Runnable
{
	final PhoneLoginClickListener parent;

	LoginThread(PhoneLoginClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		try
		{
			BaseActivity baseActivity = WeShopLoginView.getActivity(parent.loginView);
			String phone = WeShopLoginView.getPhoneText(parent.loginView).getText()
					.toString();
			String code = WeShopLoginView.getCodeText(parent.loginView).getText()
					.toString();
			// Phone and code go into the query string encoded.
			String resource = UrlConfig.getServerUrl(baseActivity, "")
					+ "/weshop/login/WsUserLoginByPhone."
					+ UrlConfig.pageExtension + "?phone="
					+ URLEncoder.encode(phone) + "&code=" + URLEncoder.encode(code) + UrlConfig.getCommonParams(baseActivity);

			// An exception from the request or the parsing goes to the catch below and is only
			// printed, so no runnable is posted.
			LoginResponse loginResult = new LoginResponse(HttpClient.request(
					baseActivity, resource, 0, true, false));

			// The login string is set on this thread before the success runnable is posted, so it
			// is in place before the activity finishes.
			if (loginResult.status.success)
			{
				UrlConfig.loginString = loginResult.loginString;
				// commit writes synchronously on this background thread, so "loginstr" and
				// "username" are both saved before the success runnable is posted.
				baseActivity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", loginResult.loginString)
						.putString("username", loginResult.userName).commit();
				WeShopLoginView.getHandler(parent.loginView).post(
						new LoginSuccessRunnable(this, loginResult));
			}
			else
			{
				WeShopLoginView.getHandler(parent.loginView).post(
						new LoginFailureRunnable(this, loginResult));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
