/*
 * Toasts a message on the activity reached through the request, its parent listener and the owner
 * view.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows the outcome of a username change.
 */
final class ChangeUsernameResultRunnable implements Runnable {
	private ChangeUsernameRequest request;
	private String message;

	ChangeUsernameResultRunnable(ChangeUsernameRequest request, String message) {
		this.request = request;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(request.parent.owner.activity, message, Toast.LENGTH_SHORT).show();
	}
}
