/*
 * Requests a verification code for the entered phone on a background thread. The reply's
 * StatusInfo field is parsed into a ListResult. Only a failure posts SendCodeResultRunnable to the
 * login view's handler. Exceptions are only printed.
 */
package unnamed;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.view.WeShopLoginView;

import java.net.URLEncoder;

final class SendCodeThread implements Runnable
{
	final SendCodeClickListener parent;

	SendCodeThread(SendCodeClickListener parent)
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
			// The phone text is appended to the query encoded. The common parameters follow it.
			String resource = UrlConfig.getServerUrl(baseActivity, "")
					+ "/weshop/login/WsUserLoginSendPhoneCode."
					+ UrlConfig.pageExtension + "?phone="
					+ URLEncoder.encode(phone) +
					UrlConfig.getCommonParams(baseActivity);

			ListResult listResult = new ListResult(
					HttpClient.request(baseActivity, resource, 0, true,
							false).getJsonField("StatusInfo"));

			// A success posts nothing because SendCodeClickListener has already started the
			// countdown alongside this thread.
			if (!listResult.success)
			{
				WeShopLoginView.getHandler(parent.loginView).post(
						new SendCodeResultRunnable(this, listResult));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
