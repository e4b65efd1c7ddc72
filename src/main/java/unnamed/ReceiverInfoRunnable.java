/*
 * Fetches the default receiver and opens the receiver screen with it. It starts `BaseActivity`
 * with the `DefaultReceiver` as `ReceiverInfo` and an `ActionItem` of type 210, under request code
 * 60234, the code `ReceiverResultListener` checks. The progress dialog shown by
 * `ReceiverSelectClickListener` is dismissed after the start or after any exception.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.view.WeShopOrderCartView;

final class ReceiverInfoRunnable implements Runnable
{
    private ReceiverSelectClickListener listener;
    
    ReceiverInfoRunnable(final ReceiverSelectClickListener listener) {
        this.listener = listener;
    }
    
    public final void run() {
        try {
            final DefaultReceiver receiver = ApiClient.fetchDefaultReceiver(WeShopOrderCartView.activityOf(this.listener.view));
            final Intent intent = new Intent(WeShopOrderCartView.activityOf(this.listener.view), BaseActivity.class);
            final ActionItem actionItem = new ActionItem();
            actionItem.actionType = 210;
            intent.putExtra("ReceiverInfo", receiver);
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderCartView.activityOf(this.listener.view).startActivityForResult(intent, 60234);
            WeShopOrderCartView.progressDialogOf(this.listener.view).dismiss();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            WeShopOrderCartView.progressDialogOf(this.listener.view).dismiss();
        }
    }
}
