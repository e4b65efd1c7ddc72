/*
 * Runnable that asks the server to accept the coupon identified by logId. If the StatusInfo part
 * of the reply reports success, it sends a message with what 1 to the activity's handler.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.ralrotra.client3784638.MyCouponActivity;

public final class AcceptCouponTask implements Runnable {

    public AcceptCouponTask(MyCouponActivity activity, int logId) {
        this.activity = activity;
        this.logId = logId;
    }

    @Override
    public final void run() {
        try {
            Context context = MyCouponActivity.getContext(activity);
            String url = UrlConfig.getServerUrl(context, "") + "/weshop/coupon/WsAcceptCoupon.json?logId=" + logId +
                    UrlConfig.getCommonParams(context);
            // Only the success flag of the ListResult built from the StatusInfo field decides
            // whether the handler hears about the result.
            ListResult res = new ListResult(HttpClient.request(context, url, 0, true, false).getJsonField("StatusInfo"));
            if (res.success) {
                Message msg = new Message();
                msg.what = 1;
                MyCouponActivity.getHandler(activity).sendMessage(msg);
            }
        } catch(Exception e) {
            // Any failure, network or parsing, is only logged, so the list is not refreshed and
            // nothing is reported to the caller.
            e.printStackTrace();
        }
    }

    private MyCouponActivity activity;
    private int logId;
}
