/*
 * Posted to an ActionView's handler by CatalogSpinnerListener when building or reading the catalog
 * request throws, so the toast appears on that handler's thread.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3784638.view.ActionView;

final class ShowErrorRunnable implements Runnable {
	private CatalogSpinnerListener parent;
	private Exception error;

	ShowErrorRunnable(CatalogSpinnerListener parent, Exception error) {
		this.parent = parent;
		this.error = error;
	}

	public final void run() {
		// Shows the exception message as a long toast.
		Toast.makeText(ActionView.getActivity(parent.actionView), error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
