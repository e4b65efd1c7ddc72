/*
 * Tap handler for one grid picture; it launches the picture's action and passes the activity's
 * current innerItem as the starting entry.
 */
package unnamed;

import android.view.View;

/**
 * Opens the action of the tapped picture.
 */
final class ListItemClickListener implements View.OnClickListener {
	private GridImageAdapter adapter;
	private ShopItem item;

	ListItemClickListener(GridImageAdapter adapter, ShopItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		ActionLauncher.launch(adapter.activity, item.actionItem, adapter.activity.innerItem);
	}
}
