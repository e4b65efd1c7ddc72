/*
 * Starts the next page of a CListView from scroll events. It shows the footer and runs the view's
 * load task on a new thread, unless the current page already reaches the total or a load is
 * running.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.CListView;

public final class ListScrollListener implements ListScrollCallback {

	private CListView view;

	public ListScrollListener(CListView view) {
		this.view = view;
	}

	// loads the next page once the end of the list is reached
	public final void onScroll(int firstVisible, int lastVisible,
			int totalItems) {
		// The check treats lastVisible as a count. Example: firstVisible 10 plus 5 equals 15 total
		// items, so it fires once for position 10.
		if ((lastVisible < totalItems)
				&& (firstVisible + lastVisible == totalItems)
				&& (firstVisible != CListView.lastPos(this.view))) {
			CListView.setLastPos(this.view, firstVisible);
			if ((CListView.currentPage(this.view) >= CListView.totalPages(this.view))
					|| (CListView.isLoading(this.view))) {
				return;
			}

			CListView.setLoading(this.view, false);
			CListView.prepareLoad(this.view);
			CListView.footer(this.view).setVisibility(View.VISIBLE);
			new Thread(CListView.loadTask(this.view)).start();
		}
	}
}
