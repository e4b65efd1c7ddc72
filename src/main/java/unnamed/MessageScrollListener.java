/*
 * Starts loading older history pages when the list is scrolled to its top. If pages remain and no
 * load is running, it marks loading and runs the view's load task on a new thread.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client3784638.view.WeShopMessageHistroyListView;

public final class MessageScrollListener implements AbsListView.OnScrollListener {
    private WeShopMessageHistroyListView listView;

    public MessageScrollListener(WeShopMessageHistroyListView view) {
        this.listView = view;
    }
    
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Setting the loading flag before the thread starts keeps later scroll callbacks from
        // starting a second load.
        if (WeShopMessageHistroyListView.getPage(this.listView) < WeShopMessageHistroyListView.getPageCount(this.listView) && !WeShopMessageHistroyListView.isLoading(this.listView)) {
            if (firstVisibleItem == 0) {
                WeShopMessageHistroyListView.startLoading(this.listView);
                new Thread(WeShopMessageHistroyListView.getLoadTask(this.listView)).start();
            }
        }
    }
    
    public final void onScrollStateChanged(AbsListView view, int scrollState) {}
}
