/*
 * Updates the order cart's receiver section when the receiver screen returns. It shows the name
 * and address views, hides the no-receiver view, and stores the receiver id and `ReceiverInfo`. It
 * also sets `hasReceiver`, which `ReceiverSelectClickListener` checks, and `receiver`, which
 * `SubmitOrderClickListener` requires to be non-null.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3784638.view.WeShopOrderCartView;

public final class ReceiverResultListener implements ActivityResultCallback
{
    final WeShopOrderCartView view;
    
    public ReceiverResultListener(final WeShopOrderCartView view) {
        this.view = view;
    }
    
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 60234 with result 10002 or 10003 is handled, and `data` is read
        // without a null check, so such a result must come with an intent.
        if (requestCode == 60234 && (resultCode == 10002 || resultCode == 10003)) {
            final ReceiverInfo receiverInfo = (ReceiverInfo)data.getSerializableExtra("ReceiverInfo");
            if (receiverInfo != null) {
                WeShopOrderCartView.receiverNameViewOf(this.view).setVisibility(View.VISIBLE);
                WeShopOrderCartView.receiverAddressViewOf(this.view).setVisibility(View.VISIBLE);
                WeShopOrderCartView.noReceiverViewOf(this.view).setVisibility(View.GONE);
                final String label = WeShopOrderCartView.activityOf(this.view).getResources().getString(R.string.receiver_label);
                // The first line uses `address`, else `fallbackAddress`; when both are empty its
                // old text is left in place. For example, name "A" and address "X Road" give
                // "<label> A  X Road", with two spaces before the address.
                if (!receiverInfo.address.equals("")) {
                    WeShopOrderCartView.receiverNameViewOf(this.view).setText(label + " " + receiverInfo.name + "  " + receiverInfo.address);
                }
                else if (!receiverInfo.fallbackAddress.equals("")) {
                    WeShopOrderCartView.receiverNameViewOf(this.view).setText(label + " " + receiverInfo.name + "  " + receiverInfo.fallbackAddress);
                }
                WeShopOrderCartView.receiverAddressViewOf(this.view).setText(receiverInfo.detail);
                // The id stored here is what `ShippingFeeRunnable` and the order submit read as
                // `receiverId`.
                WeShopOrderCartView.setReceiverId(this.view, (long)receiverInfo.receiverId);
                WeShopOrderCartView.cartInfoOf(this.view).receiver = receiverInfo;
                WeShopOrderCartView.cartInfoOf(this.view).hasReceiver = true;
                // Shipping fees are recalculated only when another receiver was chosen
                if (WeShopOrderCartView.lastReceiverIdOf(this.view) != receiverInfo.receiverId) {
                    WeShopOrderCartView.setLastReceiverId(this.view, receiverInfo.receiverId);
                    new Thread(new ShippingFeeRunnable(this, receiverInfo)).start();
                }
            }
        }
    }
}
