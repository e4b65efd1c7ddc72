/*
 * Shows a fixed shake-error alert whose close button goes to ShakeErrorCancelListener. A failure
 * to build or show it is printed, not thrown.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.CShakeView;

public final class ShakeErrorDialog implements Runnable{
	public ShakeErrorDialog(CShakeView view) {
		this.view = view;
	}

	private CShakeView view;

	public final void run() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					CShakeView.context(this.view));
			builder.setIcon(R.drawable.common_logo_image)
					.setTitle(R.string.common_hint)
					.setMessage(R.string.shake_error)
					.setNegativeButton(R.string.close, new ShakeErrorCancelListener(this)).show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
