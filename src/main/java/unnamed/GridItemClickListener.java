/*
 * Handles a pick in a list dialog built from a load result. Indices within the result's action
 * items launch that action item through ActionLauncher with the stored context.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3784638.view.CListGridView;

public final class GridItemClickListener implements
		DialogInterface.OnClickListener {
	public GridItemClickListener(CListGridView view,
			ListResult result, Context context,
			CharSequence[] items) {
		this.view = view;
		this.result = result;
		this.context = context;
		this.items = items;
	}

	private Context context;
	private CharSequence[] items;
	private ListResult result;
	private CListGridView view;

	public final void onClick(DialogInterface dialog, int index) {
		// Example: with 3 action items, indices 0 to 2 launch actions, index 3 may reload, and any
		// higher index does nothing.
		if (index < this.result.actionItems.size()) {
			ActionLauncher.launch(this.context, (ActionItem) this.result.actionItems.get(index), null);
			return;
		}

		// the entry after the actions retries the load, unless the server ruled a retry out
		if ((index == this.result.actionItems.size()) && (!this.result.retryDisabled)) {
			new Thread(CListGridView.loadTask(this.view)).start();
			return;
		}
	}
}
