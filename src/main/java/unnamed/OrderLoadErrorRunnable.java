package unnamed;

import cn.ralrotra.client3784638.view.WeShopMyOrderView;

final class OrderLoadErrorRunnable implements Runnable
{
    private OrderLoadRunnable loader;
    private Exception error;
    
    OrderLoadErrorRunnable(final OrderLoadRunnable loader, final Exception error) {
        this.loader = loader;
        this.error = error;
    }
    
    /**
     * Shows the message of the exception caught while loading orders, and readies the list's
     * footer to load the page again. It is delivered through the view's handler.
     */
    public final void run() {
        WeShopMyOrderView.listViewOf(this.loader.view).stopLoadMore();
        WeShopMyOrderView.showMessage(this.loader.view, WeShopMyOrderView.activityOf(this.loader.view), this.error.getMessage());
    }
}
