/*
 * AsyncTask that fetches the home entries from the server. The constructor shows a progress
 * dialog. doInBackground reads the status and the ActionItems array. onPostExecute closes the
 * dialog and either shows an error or replaces main.homeItems and refreshes the adapter.
 */
package unnamed;

import android.os.AsyncTask;

import org.json.JSONArray;

import java.util.ArrayList;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.main;

/**
 * Loads the home entries for the main screen.
 */
public final class HomeLoadTask extends AsyncTask {
	private main activity;
	private ProgressDialogHelper dialog;
	private ListResult status;
	private ArrayList items = new ArrayList();

	public HomeLoadTask(main activity) {
		this.activity = activity;
		// The dialog is created and shown in the constructor, on the thread that builds the task.
		dialog = ProgressDialogHelper.create(activity);
		dialog.show();
	}

	protected final Object doInBackground(Object[] params) {
		try {
			// A cache time of 0 and post false make this an uncached GET with the common
			// parameters in the query string.
			JsonReply reply = HttpClient.request(activity, UrlConfig.getServerUrl(activity, "")
					+ "/weshop/index/WsHomeIndex." + UrlConfig.pageExtension + "?"
					+ UrlConfig.getCommonParams(activity), 0, false, false);
			status = new ListResult(reply.getJsonField("StatusInfo"));
			JSONArray array = reply.optJSONArray("ActionItems");
			for (int i = 0; array != null && i < array.length(); i++)
				items.add(new ActionItem(array.optJSONObject(i)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	protected final void onPostExecute(Object result) {
		dialog.dismiss();
		// Three outcomes: no status gives the generic server error, an unsuccessful status shows
		// the server's message, and success installs the new list.
		if (status == null) {
			ActionLauncher.showError(activity, activity.getString(R.string.error_server), null);
		} else if (!status.success) {
			ActionLauncher.showError(activity, status.message, status);
		} else {
			// The entries become visible only when status reports success.
			main.homeItems = items;
			activity.adapter.notifyDataSetChanged();
		}
	}
}
