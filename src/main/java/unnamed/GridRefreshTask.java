/*
 * Merges a fetched result into the grid view. It optionally resets the stored lists, updates or
 * shows the action items, and appends either the shop items or the photo items. It then builds a
 * new adapter or refreshes the existing one. Last it clears loading, hands the result to the
 * activity and dismisses the progress dialog. It changes the grid's adapter, so it belongs on the
 * UI thread.
 */
package unnamed;

import cn.ralrotra.client3784638.view.CListGridView;

public final class GridRefreshTask implements Runnable {

	private CListGridView view;

	public GridRefreshTask(CListGridView view) {
		this.view = view;
	}

	public final void run() {
		if (CListGridView.shouldReset(this.view)) {
			CListGridView.shopItems(this.view).clear();
			CListGridView.photoItems(this.view).clear();
		}

		// With items already shown the actions are updated in place; an empty grid, for example
		// right after a reset, shows them fresh.
		if (CListGridView.shopItems(this.view).size() > 0
				|| CListGridView.photoItems(this.view).size() > 0)
			CListGridView.updateActions(this.view,
					CListGridView.result(this.view).actionItems);
		else {
			this.view.showActions(CListGridView.result(this.view).actionItems);
		}
		// Shop items take precedence: photo items are merged only when the result has no shop
		// items.
		if (CListGridView.result(this.view).shopItems.size() > 0) {
			for (Object item : CListGridView.result(this.view).shopItems) {
				CListGridView.shopItems(this.view).add((ShopItem) item);
			}

			// later pages reuse the existing adapter
			if (CListGridView.mode(this.view) > 1) {
				// A missing adapter or one of the other type makes this throw; the exception is
				// ignored and the grid keeps its adapter.
				try {
					GridImageAdapter adapter = (GridImageAdapter) CListGridView
							.gridView(this.view).getAdapter();
					adapter.items = CListGridView.shopItems(this.view);
					adapter.notifyDataSetChanged();
				} catch (Exception ex) {
				}

			} else {
				// At mode 1 or lower a new adapter is built, which picks up the view's shop list
				// at construction.
				CListGridView.gridView(this.view)
						.setAdapter(
								new GridImageAdapter(this.view, CListGridView
										.activity(this.view)));
			}
		} else if (CListGridView.result(this.view).photoItems.size() > 0) {
			for (Object item : CListGridView.result(this.view).photoItems) {
				CListGridView.photoItems(this.view).add((PhotoItem) item);
			}

			if (CListGridView.mode(this.view) > 1) {
				try {
					GridPhotoAdapter adapter = (GridPhotoAdapter) CListGridView
							.gridView(this.view).getAdapter();
					adapter.items = CListGridView.photoItems(this.view);
					adapter.notifyDataSetChanged();
				} catch (Exception ex) {
				}

			} else {
				CListGridView.gridView(this.view)
						.setAdapter(
								new GridPhotoAdapter(this.view, CListGridView
										.activity(this.view)));
			}
		}

		// The progress dialog is dismissed only after the activity has received the result.
		CListGridView.setLoading(this.view, false);
		CListGridView.activity(this.view).onResultLoaded(CListGridView.result(this.view));
		CListGridView.progressDialog(this.view).dismiss();
	}
}
