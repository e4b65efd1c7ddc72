/*
 * Handles a tap on a text cell. It launches the cell's action item through the grid view and then
 * closes the view, in that order.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.CListGridView;

final class GridTextClickListener implements View.OnClickListener {
	
	private GridTextAdapter adapter;
	private ActionItem item;

	GridTextClickListener(GridTextAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		CListGridView.launchAction(this.adapter.view, this.item);
		CListGridView.close(this.adapter.view);
	}
}
