/*
 * Dialog button handler that closes the dialog, sets the activity's result to the action's
 * uiControl value and finishes the pay list screen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.PaylistActivity;

public final class PayDialogClickListener implements DialogInterface.OnClickListener {
	
	private PaylistActivity activity;
	
	public PayDialogClickListener(PaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.setResult(activity.action.uiControl);
		activity.finish();
	}

}
