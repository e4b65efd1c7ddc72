/*
 * Records the list's latest scroll state for getScrollState and forwards each onScroll to a
 * ListScrollCallback without the list argument. Before the first state change the state is 0,
 * which is AbsListView's SCROLL_STATE_IDLE.
 */
package unnamed;

import android.widget.AbsListView;

/**
 * Keeps a list's scroll state and hands each scroll to the callback.
 */
public class ScrollStateListener implements AbsListView.OnScrollListener {
	private ListScrollCallback callback;
	private int scrollState;

	public ScrollStateListener(ListScrollCallback callback) {
		this.callback = callback;
	}

	public int getScrollState() {
		return scrollState;
	}

	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
	}

	public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
		callback.onScroll(firstVisible, visibleCount, totalCount);
	}
}
