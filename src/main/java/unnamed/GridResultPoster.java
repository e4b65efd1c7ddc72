/*
 * Runs on the UI thread after GridLoadTask gets a failed status, and asks the grid view to show
 * that status using the view's activity.
 */
package unnamed;

import cn.ralrotra.client3784638.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

final class GridResultPoster implements Runnable {
	GridResultPoster(GridLoadTask task, ListResult result,
			String text) {
		this.task = task;
		this.result = result;
		// The text is used only for the map built below.
		this.text = text;
	}

	private GridLoadTask task;
	private ListResult result;
	private String text;

	public final void run() {
		this.task.view.showResult(
				CListGridView.activity(this.task.view),
				this.result);
		// the list built here is not used further
		ArrayList list = new ArrayList();
		HashMap map = new HashMap();
		map.put("text", this.text);
		list.add(map);
	}
}
