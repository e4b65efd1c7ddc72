/*
 * Asks the given XListView to start loading more items whenever the view this listener is attached
 * to is tapped.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.component.XListView;

public final class LoadMoreClickListener implements View.OnClickListener {
	private XListView listView;
	
	public LoadMoreClickListener(XListView listView) {
		this.listView = listView;
	}

	public final void onClick(View view) {
		listView.startLoadMore();
	}
}
