/*
 * Background logout request: it calls the server's logout page and reads only the StatusInfo field
 * of the reply, then posts the success or failure runnable to the activity's handler.
 */
package unnamed;

import cn.ralrotra.client3784638.OptionListActivity;

final class LogoutRunnable implements Runnable {
	
	final LogoutClickListener listener;
	
	LogoutRunnable(LogoutClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		try {
			OptionListActivity activity = listener.holder.parent.activity;
			String url = UrlConfig.getServerUrl(activity, "") + "/weshop/login/WsUserLogout."
							+ UrlConfig.pageExtension + "?"
							+ UrlConfig.getCommonParams(activity);
			ListResult result = new ListResult(HttpClient.request(activity, url, 0, true, false)
					.getJsonField("StatusInfo"));
			if (result.success)
				listener.holder.parent.activity.handler.post(new LogoutSuccessRunnable(this));
			else
				listener.holder.parent.activity.handler.post(new LogoutFailureRunnable(this));
		} catch (Exception e) {
			// Any exception, from the network or from parsing, is reported to the user the same
			// way as a refused logout.
			e.printStackTrace();
			listener.holder.parent.activity.handler.post(new LogoutFailureRunnable(this));
		}
	}

}
