/*
 * Shows a fixed error toast when the login request fails with an exception.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3784638.R;

/**
 * Tells the user the login request could not be made.
 */
final class LoginErrorRunnable implements Runnable {
	private LoginRequest request;

	LoginErrorRunnable(LoginRequest request, Exception error) {
		this.request = request;
	}

	/**
	 * Run this on the main thread, because Toast needs a Looper.
	 */
	@Override
	public final void run() {
		Toast.makeText(request.parent.owner.activity, R.string.abnormal_exception, Toast.LENGTH_SHORT).show();
	}
}
