/*
 * Shows the server's message as a short toast, reaching the activity through the request's parent
 * and owner chain.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows the server's message for a password change.
 */
final class ChangePasswordResultRunnable implements Runnable {
	private ChangePasswordRequest request;
	private String message;

	ChangePasswordResultRunnable(ChangePasswordRequest request, String message) {
		this.request = request;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(request.parent.owner.activity, message, Toast.LENGTH_SHORT).show();
	}
}
