/*
 * Click listener for a button in a coupon dialog. It dismisses the dialog first and then calls
 * refreshList on MyCouponActivity, so the list reloads every time the dialog is closed this way.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3784638.MyCouponActivity;

public final class CouponDialogDismissListener implements View.OnClickListener {
    public CouponDialogDismissListener(MyCouponActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        MyCouponActivity.refreshList(activity);
    }

    private MyCouponActivity activity;
    private Dialog dialog;
}
