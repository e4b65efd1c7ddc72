/*
 * Shows the generic error text as a short toast, taking the activity through the request's parent
 * and owner.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3784638.R;

/**
 * Tells the user the password change could not be sent.
 */
final class ChangePasswordErrorRunnable implements Runnable {
	private ChangePasswordRequest request;

	ChangePasswordErrorRunnable(ChangePasswordRequest request, Exception error) {
		this.request = request;
	}

	@Override
	public final void run() {
		Toast.makeText(request.parent.owner.activity, R.string.abnormal_exception, Toast.LENGTH_SHORT).show();
	}
}
