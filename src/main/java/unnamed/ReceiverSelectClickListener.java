/*
 * Opens receiver selection from the order cart. The progress dialog is shown first. With no stored
 * receiver, it starts `BaseActivity` with an `ActionItem` of type 211, `IsFirst` true and
 * `IsModify` false under request code 60234, and dismisses the dialog at once.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.view.WeShopOrderCartView;

public final class ReceiverSelectClickListener implements View.OnClickListener
{
    final WeShopOrderCartView view;
    
    public ReceiverSelectClickListener(final WeShopOrderCartView view) {
        this.view = view;
    }
    
    public final void onClick(final View view) {
        WeShopOrderCartView.progressDialogOf(this.view).show();
        // Without a stored receiver the address form is opened for a first entry
        if (!WeShopOrderCartView.cartInfoOf(this.view).hasReceiver) {
            final Intent intent = new Intent(WeShopOrderCartView.activityOf(this.view), BaseActivity.class);
            intent.putExtra("IsModify", false);
            intent.putExtra("IsFirst", true);
            final ActionItem actionItem = new ActionItem();
            actionItem.actionType = 211;
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderCartView.activityOf(this.view).startActivityForResult(intent, 60234);
            WeShopOrderCartView.progressDialogOf(this.view).dismiss();
            return;
        }
        // Otherwise `ReceiverInfoRunnable` loads the default receiver on a new thread and
        // dismisses the dialog itself when it ends.
        new Thread(new ReceiverInfoRunnable(this)).start();
    }
}
