package unnamed;

import cn.ralrotra.client3784638.view.WeShopMyOrderView;

public final class OrderLoadRunnable implements Runnable
{
    final WeShopMyOrderView view;
    
    public OrderLoadRunnable(final WeShopMyOrderView view) {
        this.view = view;
    }
    
    /**
     * Loads one page of 20 orders for the current page index. The loading flag is raised first; on
     * a non-ok status or an exception it is cleared here, the page index goes back to the last
     * page loaded, and the message is posted through the view's handler.
     */
    public final void run() {
        WeShopMyOrderView.setLoading(this.view, true);
        try {
            WeShopMyOrderView.setOrderResult(this.view, ApiClient.getOrderList(WeShopMyOrderView.activityOf(this.view), WeShopMyOrderView.activityOf(this.view).actionItem.actionParam, 20, WeShopMyOrderView.pageIndexOf(this.view)));
            // A non-ok status posts its message. onOrdersLoaded runs just for ok results.
            if (!WeShopMyOrderView.orderResultOf(this.view).status.success) {
                WeShopMyOrderView.setLoading(this.view, false);
                WeShopMyOrderView.setPageIndex(this.view, WeShopMyOrderView.pageIndexOf(this.view) - 1);
                WeShopMyOrderView.handlerOf(this.view).post(new OrderLoadFailureRunnable(this));
            }
            else {
                WeShopMyOrderView.onOrdersLoaded(this.view);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            WeShopMyOrderView.setLoading(this.view, false);
            WeShopMyOrderView.setPageIndex(this.view, WeShopMyOrderView.pageIndexOf(this.view) - 1);
            WeShopMyOrderView.handlerOf(this.view).post(new OrderLoadErrorRunnable(this, ex));
        }
    }
}
