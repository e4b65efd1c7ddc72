/*
 * Sends the order cart to the server and acts on the answer. The cart view supplies the cart id,
 * receiver id, order identity and the comment and coupon fragments collected just before the
 * request. Success hands control to a new screen under request code 60234. Failure or an exception
 * is reported through the view's handler.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.WeShopPayActivity;
import cn.ralrotra.client3784638.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class OrderSubmitRunnable implements Runnable
{
    final CartSubmitRunnable submitter;
    
    OrderSubmitRunnable(final CartSubmitRunnable submitter) {
        this.submitter = submitter;
    }
    
    /**
     * Builds the submit query from seller comments and selected coupons, sends it, and routes
     * either to payment or to the success screen. An exception dismisses the dialog and shows the
     * network error.
     */
    public final void run() {
        try {
            // Runs before the loops below append the comment and coupon fragments to the view,
            // which are read back when the URL is built.
            WeShopOrderCartView.clearSubmitParams(this.submitter.listener.view);
            // Empty comments are skipped. The others are URL-encoded under their group; for
            // example, group 3 and text "a b" give "&sellerComment_3=a+b".
            for (int i = 0; i < this.submitter.listener.view.sellerComments.size(); ++i) {
                // Each comment's text must be non-null for this check; a null text would throw and
                // end in the catch below.
                if (!((SellerCommentItem)this.submitter.listener.view.sellerComments.get(i)).text.equals("")) {
                    // The one-argument `URLEncoder.encode` uses the platform's default charset.
                    WeShopOrderCartView.appendSellerComment(this.submitter.listener.view, "&sellerComment_" + ((SellerCommentItem)this.submitter.listener.view.sellerComments.get(i)).groupId + "=" + URLEncoder.encode(((SellerCommentItem)this.submitter.listener.view.sellerComments.get(i)).text));
                }
            }
            // Only selected coupons whose couponId is not -1 are sent. For example, group 7 with
            // coupon 12 gives "&counponId_7=12".
            for (int i = 0; i < this.submitter.listener.view.coupons.size(); ++i) {
                if (((CouponSelection)this.submitter.listener.view.coupons.get(i)).selected) {
                    if (((CouponSelection)this.submitter.listener.view.coupons.get(i)).couponId != -1) {
                        WeShopOrderCartView.appendCoupon(this.submitter.listener.view, "&counponId_" + ((CouponSelection)this.submitter.listener.view.coupons.get(i)).groupId + "=" + ((CouponSelection)this.submitter.listener.view.coupons.get(i)).couponId);
                    }
                }
            }
            final BaseActivity activity = WeShopOrderCartView.activityOf(this.submitter.listener.view);
            final String cartId = WeShopOrderCartView.cartIdOf(this.submitter.listener.view);
            final String sellerCommentParams = WeShopOrderCartView.sellerCommentParamsOf(this.submitter.listener.view);
            final String couponParams = WeShopOrderCartView.couponParamsOf(this.submitter.listener.view);
            final long receiverId = WeShopOrderCartView.receiverIdOf(this.submitter.listener.view);
            final String orderIdentity = WeShopOrderCartView.cartInfoOf(this.submitter.listener.view).orderIdentity;
            // The query is CartID, then the comment and coupon fragments (each starting with '&'),
            // then ReceiverId, OrderIdentity and the common parameters. For example, cart 42 and
            // receiver 9 give
            // "...WsOrderCartSubmit.<ext>?CartID=42&sellerComment_3=a+b&ReceiverId=9&OrderIdentity=...".
            final String url = UrlConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderCartSubmit." + UrlConfig.pageExtension + "?CartID=" + cartId + sellerCommentParams + couponParams + "&ReceiverId=" + receiverId + "&OrderIdentity=" + orderIdentity + UrlConfig.getCommonParams(activity);
            // `SubmitResult` parses the response; its status chooses the branch below.
            final SubmitResult submitResult = new SubmitResult(HttpClient.request(activity, url, 0, true, false));
            // Dismissed before branching so the dialog closes both on success and on a non-ok
            // status; the catch dismisses it for exceptions.
            WeShopOrderCartView.progressDialogOf(this.submitter.listener.view).dismiss();
            if (submitResult.status.success) {
                final Intent intent = new Intent();
                // Result code 10009 with an empty intent is set before the next screen starts, so
                // the activity returns it when it finishes.
                WeShopOrderCartView.activityOf(this.submitter.listener.view).setResult(10009, intent);
                // `needsPayment` picks `WeShopPayActivity` with the transaction ids and pay types.
                // Otherwise `BaseActivity` opens an `ActionItem` of type 200003 with `buyok` set.
                // Both are started for result with code 60234.
                if (submitResult.needsPayment) {
                    final Intent intent2 = new Intent(WeShopOrderCartView.activityOf(this.submitter.listener.view), WeShopPayActivity.class);
                    intent2.putExtra("TIDs", submitResult.tids);
                    intent2.putExtra("PayTypeList", submitResult.payTypeList);
                    WeShopOrderCartView.activityOf(this.submitter.listener.view).startActivityForResult(intent2, 60234);
                }
                else {
                    final Intent intent3 = new Intent(WeShopOrderCartView.activityOf(this.submitter.listener.view), BaseActivity.class);
                    final ActionItem actionItem = new ActionItem();
                    actionItem.actionType = 200003;
                    intent3.putExtra("buyok", true);
                    intent3.putExtra("ActionItem", actionItem);
                    WeShopOrderCartView.activityOf(this.submitter.listener.view).startActivityForResult(intent3, 60234);
                }
            }
            else {
                // A non-ok status is shown through `OrderSubmitResultRunnable`, which displays the
                // result's status message on the handler's thread.
                WeShopOrderCartView.handlerOf(this.submitter.listener.view).post(new OrderSubmitResultRunnable(this, submitResult));
            }
        }
        catch (Exception ex) {
            WeShopOrderCartView.progressDialogOf(this.submitter.listener.view).dismiss();
            ex.printStackTrace();
            final WeShopOrderCartView view = this.submitter.listener.view;
            // The view is held in a final local so the anonymous runnable can capture it. The user
            // sees the `abnormal_exception` string, not the exception's own message.
            WeShopOrderCartView.handlerOf(view).post(new Runnable() {
                public void run() {
                    WeShopOrderCartView.showMessage(view, WeShopOrderCartView.activityOf(view), WeShopOrderCartView.activityOf(view).getString(R.string.abnormal_exception));
                }
            });
        }
    }
}
