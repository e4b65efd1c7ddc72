/*
 * Loads one page for the grid view on a worker thread. It sets the loading flag, fetches the list
 * through ApiClient with the view's request params, mode and page, and stores the result on the
 * view. A successful status goes on to onLoadComplete, while UI feedback for failures is posted to
 * the view's handler.
 */
package unnamed;

import cn.ralrotra.client3784638.view.CListGridView;

public final class GridLoadTask implements Runnable {

	final CListGridView view;

	public GridLoadTask(CListGridView view) {
		this.view = view;
	}

	public final void run() {
		CListGridView.setLoading(this.view, true);

		try {
			CListGridView.setResult(this.view, ApiClient.fetchList(
					CListGridView.activity(this.view), CListGridView
							.requestParams(this.view), "", CListGridView
							.mode(this.view), 0, CListGridView.page(this.view)));
			// Refreshing is cleared only once a fetch returns; an exception skips this.
			CListGridView.setRefreshing(this.view, false);

			// A failed status is handed to GridResultPoster with the status and its message.
			if (!CListGridView.result(this.view).status.success) {
				CListGridView.handler(this.view).post(
						new GridResultPoster(this, CListGridView.result(this.view).status,
								CListGridView.result(this.view).status.message));
			} else {
				CListGridView.onLoadComplete(this.view);
			}
		} catch (Exception ex) {
			// On an exception the progress dialog is dismissed, loading is cleared, and
			// GridErrorDialog offers a retry that reruns this load.
			CListGridView.progressDialog(this.view).dismiss();
			CListGridView.setLoading(this.view, false);
			CListGridView.handler(this.view).post(new GridErrorDialog(this, ex));
		}
	}
}
