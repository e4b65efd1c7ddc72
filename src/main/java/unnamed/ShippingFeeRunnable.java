/*
 * Requests the shipping fee for the cart's current receiver and posts the parsed response to the
 * view's handler for `ShippingFeeApplyRunnable`. The query carries the cart id, the receiver's
 * city id and the receiver id stored in the view. An exception is only printed, so nothing is
 * shown and the previous fee stays.
 */
package unnamed;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.view.WeShopOrderCartView;

final class ShippingFeeRunnable implements Runnable
{
    private ReceiverInfo receiver;
    final ReceiverResultListener listener;
    
    ShippingFeeRunnable(final ReceiverResultListener listener, final ReceiverInfo receiver) {
        this.listener = listener;
        this.receiver = receiver;
    }
    
    public final void run() {
        try {
            final BaseActivity activity = WeShopOrderCartView.activityOf(this.listener.view);
            final String cartId = WeShopOrderCartView.cartIdOf(this.listener.view);
            final int cityId = this.receiver.cityId;
            final long receiverId = WeShopOrderCartView.receiverIdOf(this.listener.view);
            // The query starts with "?&", for example "...?&cartId=42&cityId=110&receiverId=9",
            // followed by the common parameters.
            final String url = UrlConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderCartYunfeiCalculator." + UrlConfig.pageExtension + "?&cartId=" + cartId + "&cityId=" + cityId + "&receiverId=" + receiverId + UrlConfig.getCommonParams(activity);
            final ShippingFeeResponse shippingFeeResponse = new ShippingFeeResponse(HttpClient.request(activity, url, 0, true, false));
            WeShopOrderCartView.handlerOf(this.listener.view).post(new ShippingFeeApplyRunnable(this, shippingFeeResponse));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
