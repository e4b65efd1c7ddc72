package unnamed;

import cn.ralrotra.client3784638.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadTask implements Runnable {
    final WeShopFriendDynamicView dynamicView;
    
    public FriendDynamicLoadTask(WeShopFriendDynamicView view) {
        this.dynamicView = view;
    }
    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public final void run() {
        try {
            // Always asks for page 1 with 20 items per page.
            final FriendDynamicPage result = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getActivity(this.dynamicView), 1, 20);
            if (result.status.success) {
                WeShopFriendDynamicView.setPageIndex(this.dynamicView, result.paging.pageIndex);
                WeShopFriendDynamicView.setNextPage(this.dynamicView, result.paging.nextPage);
                WeShopFriendDynamicView.setPageCount(this.dynamicView, result.paging.pageCount);
                // The footer is marked finished when the next page is past the page count.
                if (WeShopFriendDynamicView.getNextPage(this.dynamicView) > WeShopFriendDynamicView.getPageCount(this.dynamicView)) {
                    WeShopFriendDynamicView.getFooter(this.dynamicView).finished = true;
                } else {
                    WeShopFriendDynamicView.getFooter(this.dynamicView).finished = false;
                }
                // The page is applied 2000 ms later through the handler.
                WeShopFriendDynamicView.getHandler(this.dynamicView).postDelayed(new FriendDynamicFirstPageTask(this, result), 2000L);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure or exception the loading state still ends, so the header can be tapped again.
        WeShopFriendDynamicView.getHandler(this.dynamicView).post(new FriendDynamicFinishLoadingTask(this.dynamicView));
    }
}
