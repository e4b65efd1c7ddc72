/*
 * Handler that calls MyCouponActivity.refreshList when it receives message code 1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3784638.MyCouponActivity;

public final class CouponResultHandler extends Handler {

    public CouponResultHandler(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Code 1 is what AcceptCouponTask and RejectCouponTask send after a successful reply;
        // other codes go only to the base handler.
        if (msg.what == 1) {
            MyCouponActivity.refreshList(activity);
        }
        super.handleMessage(msg);
    }

    private MyCouponActivity activity;

}
