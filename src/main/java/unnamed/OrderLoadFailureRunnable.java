/*
 * Ends the list's load-more state, then shows the status message of the stored order result on the
 * view's activity.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopMyOrderView;

/**
 * This is posted when the order status is not ok, and shows that status's message. The list's
 * footer is ready to load the page again.
 */
final class OrderLoadFailureRunnable implements Runnable
{
    private OrderLoadRunnable loader;
    
    OrderLoadFailureRunnable(final OrderLoadRunnable loader) {
        this.loader = loader;
    }
    
    public final void run() {
        WeShopMyOrderView.listViewOf(this.loader.view).stopLoadMore();
        // Reads the result stored on the view, so the load must have stored it before this runs.
        WeShopMyOrderView.showMessage(this.loader.view, WeShopMyOrderView.activityOf(this.loader.view), WeShopMyOrderView.orderResultOf(this.loader.view).status.message);
    }
}
