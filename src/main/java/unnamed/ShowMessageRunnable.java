/*
 * Posted to an ActionView's handler by CatalogSpinnerListener when the server reports a failed
 * status, carrying that status message to show on the handler's thread.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3784638.view.ActionView;

final class ShowMessageRunnable implements Runnable {
	private CatalogSpinnerListener parent;
	private String message;
	
	ShowMessageRunnable(CatalogSpinnerListener parent, String message) {
		this.parent = parent;
		this.message = message;
	}

	public final void run() {
		// Shows the server status message as a long toast.
		Toast.makeText(ActionView.getActivity(parent.actionView), message, Toast.LENGTH_LONG).show();
	}
}
