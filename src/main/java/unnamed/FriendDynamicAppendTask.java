/*
 * Applies a further page of friend dynamics to the view after the load-more task posts it with a
 * delay. It appends the page's items to the view's list, points the adapter at that list,
 * refreshes it and ends the loading state.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopFriendDynamicView;

final class FriendDynamicAppendTask implements Runnable {
    private FriendDynamicMoreTask task;
    private FriendDynamicPage result;
    
    FriendDynamicAppendTask(FriendDynamicMoreTask task, FriendDynamicPage result) {
        this.task = task;
        this.result = result;
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public final void run() {
        // An empty page adds nothing, but the adapter is still refreshed and loading still ends.
        if (this.result.items.size() > 0) {
            WeShopFriendDynamicView.getDynamics(this.task.dynamicView).addAll(result.items);
        }
        WeShopFriendDynamicView.getAdapter(this.task.dynamicView).items = WeShopFriendDynamicView.getDynamics(this.task.dynamicView);
        WeShopFriendDynamicView.getAdapter(this.task.dynamicView).notifyDataSetChanged();
        WeShopFriendDynamicView.finishLoading(this.task.dynamicView);
    }
}
