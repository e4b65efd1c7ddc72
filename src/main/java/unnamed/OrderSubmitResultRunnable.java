/*
 * Shows the status message of a failed order submit. `OrderSubmitRunnable` posts it through the
 * cart view's handler, and it reaches that view through its `CartSubmitRunnable` and that
 * runnable's listener.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopOrderCartView;

final class OrderSubmitResultRunnable implements Runnable
{
    private OrderSubmitRunnable submitter;
    private SubmitResult result;
    
    OrderSubmitResultRunnable(final OrderSubmitRunnable submitter, final SubmitResult result) {
        this.submitter = submitter;
        this.result = result;
    }
    
    public final void run() {
        WeShopOrderCartView.showMessage(this.submitter.submitter.listener.view, WeShopOrderCartView.activityOf(this.submitter.submitter.listener.view), this.result.status.message);
    }
}
