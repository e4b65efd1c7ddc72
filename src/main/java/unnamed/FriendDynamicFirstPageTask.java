/*
 * Replaces the view's friend dynamics with a freshly loaded first page, posted with a delay by the
 * first-page load task, then refreshes the adapter and ends loading.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopFriendDynamicView;

final class FriendDynamicFirstPageTask implements Runnable {
    private FriendDynamicLoadTask task;
    private FriendDynamicPage result;
    
    FriendDynamicFirstPageTask(FriendDynamicLoadTask task, FriendDynamicPage result) {
        this.task = task;
        this.result = result;
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public final void run() {
        // The page index is set to 1 here even though the load task already stored the server's
        // index.
        WeShopFriendDynamicView.setPageIndex(this.task.dynamicView, 1);
        // The old list is cleared before the page's list takes its place, and the adapter is then
        // pointed at the new list.
        WeShopFriendDynamicView.getDynamics(this.task.dynamicView).clear();
        WeShopFriendDynamicView.setDynamics(this.task.dynamicView, result.items);
        WeShopFriendDynamicView.getAdapter(this.task.dynamicView).items = WeShopFriendDynamicView.getDynamics(task.dynamicView);
        WeShopFriendDynamicView.getAdapter(this.task.dynamicView).notifyDataSetChanged();
        WeShopFriendDynamicView.finishLoading(this.task.dynamicView);
    }
}
