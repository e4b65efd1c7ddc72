/*
 * Records its row index in the adapter's selectedPosition on every touch of the input it is
 * attached to.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Remembers the row whose input was touched, so that it takes the focus again when the list is
 * redrawn.
 */
final class CommentTouchListener implements View.OnTouchListener {
	private final OrderCartAdapter adapter;
	private final int position;

	CommentTouchListener(OrderCartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		adapter.selectedPosition = position;
		// Returning false leaves the event unconsumed, so the input still takes focus and handles
		// the touch as usual.
		return false;
	}
}
