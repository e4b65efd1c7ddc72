/*
 * Fetches the next page of friend dynamics, twenty items at a time, starting from the page number
 * the view stores. On success it stores the server's paging, marks the footer finished when no
 * page remains, drops type-4 items with no content, and posts an append task through the view's
 * handler 2000 ms later. On a failed status or any exception it posts a task that only ends
 * loading. The paging values are written here, before the delayed append runs.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopFriendDynamicView;

public final class FriendDynamicMoreTask implements Runnable {
    final WeShopFriendDynamicView dynamicView;
    
    public FriendDynamicMoreTask(WeShopFriendDynamicView view) {
        this.dynamicView = view;
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public final void run() {
        try {
            final FriendDynamicPage result = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getActivity(this.dynamicView), WeShopFriendDynamicView.getNextPage(this.dynamicView), 20);
            if (result.status.success) {
                WeShopFriendDynamicView.setPageIndex(this.dynamicView, result.paging.pageIndex);
                WeShopFriendDynamicView.setNextPage(this.dynamicView, result.paging.nextPage);
                WeShopFriendDynamicView.setPageCount(this.dynamicView, result.paging.pageCount);
                // Example: nextPage 3 with pageCount 2 marks the footer finished; nextPage 2 with
                // pageCount 2 leaves it open for more.
                if (WeShopFriendDynamicView.getNextPage(this.dynamicView) > WeShopFriendDynamicView.getPageCount(this.dynamicView)) {
                    WeShopFriendDynamicView.getFooter(this.dynamicView).finished = true;
                } else {
                    WeShopFriendDynamicView.getFooter(this.dynamicView).finished = false;
                }
                
                // 过滤类型为 4 且内容缺失的条目
                for (int i = 0; i < result.items.size(); i++) {
                    if (((FriendDynamicItem) result.items.get(i)).type == 4 && ((FriendDynamicItem) result.items.get(i)).source.content == null) {
                        result.items.remove(i);
                        // Stepping i back after a removal keeps the item that shifted into slot i
                        // from being skipped.
                        i--;
                    }
                }
                // Only a successful page waits 2000 ms before it is shown.
                WeShopFriendDynamicView.getHandler(this.dynamicView).postDelayed(new FriendDynamicAppendTask(this, result), 2000L);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure or exception the loading state still ends, so the footer can be tapped again.
        WeShopFriendDynamicView.getHandler(this.dynamicView).post(new FriendDynamicFinishLoadingTask(this.dynamicView));
    }
}
