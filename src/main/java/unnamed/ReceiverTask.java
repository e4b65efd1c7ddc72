/*
 * A null query means load: ApiClient.fetchDefaultReceiver returns a DefaultReceiver. A non-null
 * query is appended after "?" to the WsReceiverAdd address, and the raw JsonReply comes back.
 * onPostExecute tells the two apart by type and handles each case.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopReceiverView;

/**
 * Loads the user's receivers, or with a query adds the receiver it describes, and hands the
 * server's reply to the view.
 */
public final class ReceiverTask extends AsyncTask {
	private final WeShopReceiverView view;
	private final String query;

	public ReceiverTask(WeShopReceiverView view, String query) {
		this.view = view;
		this.query = query;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			if (query == null)
				return ApiClient.fetchDefaultReceiver(view.getContext());
			// The query must already be encoded as name=value pairs, since it is appended
			// unchanged.
			return HttpClient.request(view.getContext(), UrlConfig.getServerUrl(view.getContext(), "")
					+ "/weshop/user/WsReceiverAdd." + UrlConfig.pageExtension + "?" + query
					+ UrlConfig.getCommonParams(view.getContext()), 0, true, false);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The four branches are: null shows the generic error; a DefaultReceiver without success
		// shows its status; any other DefaultReceiver goes to showReceivers; anything else is cast
		// to JsonReply for onSaved.
		if (result == null)
			ActionLauncher.showError(WeShopReceiverView.getActivity(view),
					view.getContext().getString(R.string.abnormal_exception), null);
		else if (result instanceof DefaultReceiver && !((DefaultReceiver) result).status.success)
			ActionLauncher.showError(WeShopReceiverView.getActivity(view), ((DefaultReceiver) result).status.message,
					((DefaultReceiver) result).status);
		else if (result instanceof DefaultReceiver)
			view.showReceivers((DefaultReceiver) result);
		else
			view.onSaved((JsonReply) result);
	}
}
