/*
 * Fetches the app configuration in the background and, on the UI thread, copies the agreement and
 * privacy addresses into static fields of MyApplication. configLoaded is set true only when both
 * steps succeed; any failure leaves the statics as they were.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import cn.ralrotra.client3784638.MyApplication;

/**
 * Loads the app's settings from the server once: the agreement page addresses.
 */
public final class ConfigLoadTask extends AsyncTask {
	private Context context;

	public ConfigLoadTask(Context context) {
		this.context = context;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			JsonReply reply = HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/index/WsAppConfig."
					+ UrlConfig.pageExtension + "?" + UrlConfig.getCommonParams(context), 0, false, false);
			if (!new ListResult(reply.getJsonField("StatusInfo")).success)
				return null;
			// The cast in onPostExecute relies on getJsonField returning a JsonReply.
			return reply.getJsonField("AppConfig");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (result == null)
			return;
		MyApplication.agreementUrl = ((JsonReply) result).optString("AgreementUrl");
		MyApplication.privacyUrl = ((JsonReply) result).optString("PrivacyUrl");
		MyApplication.configLoaded = true;
	}
}
