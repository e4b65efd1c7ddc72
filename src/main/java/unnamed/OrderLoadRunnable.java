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
     * an exception it is cleared here and the error's message is posted through the view's
     * handler.
     */
    public final void run() {
        WeShopMyOrderView.setLoading(this.view, true);
        try {
            WeShopMyOrderView.setOrderResult(this.view, ApiClient.getOrderList(WeShopMyOrderView.activityOf(this.view), WeShopMyOrderView.activityOf(this.view).actionItem.actionParam, 20, WeShopMyOrderView.pageIndexOf(this.view)));
            // A non-ok status only posts its message. onOrdersLoaded runs just for ok results.
            if (!WeShopMyOrderView.orderResultOf(this.view).status.success) {
                WeShopMyOrderView.handlerOf(this.view).post(new OrderLoadSuccessRunnable(this));
            }
            else {
                WeShopMyOrderView.onOrdersLoaded(this.view);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            WeShopMyOrderView.setLoading(this.view, false);
            WeShopMyOrderView.handlerOf(this.view).post(new OrderLoadErrorRunnable(this, ex));
        }
    }
}
