/*
 * Applies a loaded page of orders to the my-order list view. It hides the loading view and appends
 * the result's groups to the view's order list. It then refreshes the existing adapter or builds a
 * new one, and clears the loading flag even when the page was empty.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.WeShopMyOrderView;

import java.util.Iterator;

public final class OrderListUpdateRunnable implements Runnable
{
    private WeShopMyOrderView view;
    
    public OrderListUpdateRunnable(final WeShopMyOrderView view) {
        this.view = view;
    }
    
    public final void run() {
        WeShopMyOrderView.loadingViewOf(this.view).setVisibility(View.GONE);
        if (WeShopMyOrderView.orderResultOf(this.view).orders.size() > 0) {
            final Iterator<OrderGroup> iterator = WeShopMyOrderView.orderResultOf(this.view).orders.iterator();
            while (iterator.hasNext()) {
                WeShopMyOrderView.ordersOf(this.view).add(iterator.next());
            }
            // Pages after the first reuse the adapter built earlier and only point it at the grown
            // list. A page index of 1 or less creates a new adapter and attaches it to the list
            // view.
            if (WeShopMyOrderView.pageIndexOf(this.view) > 1) {
                WeShopMyOrderView.adapterOf(this.view).items = WeShopMyOrderView.ordersOf(this.view);
                WeShopMyOrderView.adapterOf(this.view).notifyDataSetChanged();
            }
            else {
                WeShopMyOrderView.setOrderAdapter(this.view, new MyOrderAdapter(this.view, WeShopMyOrderView.activityOf(this.view), WeShopMyOrderView.adapterConfigOf(this.view), WeShopMyOrderView.ordersOf(this.view)));
                WeShopMyOrderView.listViewOf(this.view).setAdapter(WeShopMyOrderView.adapterOf(this.view));
            }
        }
        WeShopMyOrderView.setLoading(this.view, false);
    }
}
