/*
 * Submits the order cart only when a receiver is set: it shows the progress dialog and posts
 * `CartSubmitRunnable` to the view's handler. Otherwise it shows a fixed prompt message and
 * submits nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.WeShopOrderCartView;

public final class SubmitOrderClickListener implements View.OnClickListener
{
    final WeShopOrderCartView view;
    
    public SubmitOrderClickListener(final WeShopOrderCartView view) {
        this.view = view;
    }
    
    public final void onClick(final View view) {
        if (WeShopOrderCartView.cartInfoOf(this.view).receiver != null) {
            WeShopOrderCartView.progressDialogOf(this.view).show();
            WeShopOrderCartView.handlerOf(this.view).post(new CartSubmitRunnable(this));
            return;
        }
        WeShopOrderCartView.showMessage(this.view, WeShopOrderCartView.activityOf(this.view), "请填写收货地址！");
    }
}
