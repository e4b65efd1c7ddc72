/*
 * On confirmation, completes the query of an order group's second action and launches it. The
 * group and adapter come from the `SecondActionClickListener` that created this listener, so the
 * group must hold at least two actions and one order item.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.view.WeShopMyOrderView;

final class ConfirmOrderClickListener implements DialogInterface.OnClickListener
{
    private SecondActionClickListener source;
    
    ConfirmOrderClickListener(final SecondActionClickListener source) {
        this.source = source;
    }
    
    public final void onClick(final DialogInterface dialog, final int which) {
        // Each parameter is appended only when its name is not already found in `actionParam`, so
        // a second confirmation adds nothing. For example, item 5, order 8 and toUserId 2 turn
        // "a=1" into "a=1&itemid=5&OID=8&toUID=2".
        if (((ActionItem)this.source.orderGroup.actions.get(1)).actionParam.indexOf("itemid") < 0) {
            final ActionItem secondAction = (ActionItem)this.source.orderGroup.actions.get(1);
            secondAction.actionParam = secondAction.actionParam + "&itemid=" + ((OrderItem)this.source.orderGroup.orderItems.get(0)).itemId;
        }
        if (((ActionItem)this.source.orderGroup.actions.get(1)).actionParam.indexOf("OID") < 0) {
            final ActionItem secondAction = (ActionItem)this.source.orderGroup.actions.get(1);
            secondAction.actionParam = secondAction.actionParam + "&OID=" + ((OrderItem)this.source.orderGroup.orderItems.get(0)).orderId;
        }
        if (((ActionItem)this.source.orderGroup.actions.get(1)).actionParam.indexOf("toUID") < 0) {
            final ActionItem secondAction = (ActionItem)this.source.orderGroup.actions.get(1);
            secondAction.actionParam = secondAction.actionParam + "&toUID=" + this.source.orderGroup.toUserId;
        }
        ((ActionItem)this.source.orderGroup.actions.get(1)).submitted = true;
        // The action is flagged as submitted before it is launched into the container of the
        // adapter's order view, using the adapter's activity.
        ActionLauncher.launchWithMode(this.source.adapter.activity, (ActionItem)this.source.orderGroup.actions.get(1), "", null, WeShopMyOrderView.containerOf(this.source.adapter.view));
    }
}
