/*
 * Click handler for a dialog button that only closes the dialog it was given at construction.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3784638.MyCouponActivity;

public final class DialogDismissListener implements View.OnClickListener {
	
	private Dialog dialog;
	
	public DialogDismissListener(MyCouponActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
