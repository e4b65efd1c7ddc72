/*
 * Runnable that calls the static WeShopFriendDynamicView.finishLoading with the view given at
 * construction, so that step can run through anything that accepts a Runnable.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopFriendDynamicView;

public final class FriendDynamicFinishLoadingTask implements Runnable {
    private WeShopFriendDynamicView dynamicView;
    
    public FriendDynamicFinishLoadingTask(WeShopFriendDynamicView view) {
        this.dynamicView = view;
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public final void run() {
        // Only ends the loading state; it neither fetches nor changes the list.
        WeShopFriendDynamicView.finishLoading(this.dynamicView);
    }
}
