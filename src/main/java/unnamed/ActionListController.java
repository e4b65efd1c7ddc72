/*
 * Shows the view and posts this object to a Handler bound to the constructing thread, to hide it
 * again 3000 ms later; each show() removes the pending hide first, so the delay restarts.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

/**
 * Shows the viewer's action list and hides it again after three seconds without a touch.
 */
public final class ActionListController implements Runnable {
	private final View view;
	private final Handler handler = new Handler();

	public ActionListController(View view) {
		this.view = view;
	}

	public final void show() {
		view.setVisibility(View.VISIBLE);
		handler.removeCallbacks(this);
		handler.postDelayed(this, 3000);
	}

	public final void toggle() {
		if (view.getVisibility() == View.VISIBLE)
			run();
		else
			show();
	}

	/**
	 * run() is both the delayed hide and the toggle's immediate hide, and it cancels any post
	 * still waiting.
	 */
	public final void run() {
		handler.removeCallbacks(this);
		view.setVisibility(View.GONE);
	}
}
