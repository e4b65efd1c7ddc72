/*
 * Shows a toast with the server's message for a refused login.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows the server's message for a refused login; the login screen stays open.
 */
final class LoginFailedRunnable implements Runnable {
	private LoginRequest request;
	private LoginResponse response;

	LoginFailedRunnable(LoginRequest request, LoginResponse response) {
		this.request = request;
		this.response = response;
	}

	/**
	 * Run this on the main thread for Toast; if the reply has no Message, the toast text is empty.
	 */
	@Override
	public final void run() {
		Toast.makeText(request.parent.owner.activity, response.status.message, Toast.LENGTH_SHORT).show();
	}
}
