/*
 * Click handler for the redeem dialog's confirm button. If the text field holds any characters, it
 * starts a coupon draw with that text; it closes the dialog either way.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3784638.MyCouponActivity;

public final class CouponRedeemClickListener implements View.OnClickListener {
	private MyCouponActivity activity;
	
	private EditText text;
	
	private Dialog dialog;
	
	public CouponRedeemClickListener(MyCouponActivity activity, EditText text, Dialog dialog) {
		this.activity = activity;
		this.text = text;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (text.getText().length() > 0 && !text.getText().equals(""))
			MyCouponActivity.drawCoupon(activity, text.getText().toString());
		dialog.dismiss();
	}

}
