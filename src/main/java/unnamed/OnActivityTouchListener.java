/*
 * Callback with a single method that receives a MotionEvent.
 */
package unnamed;

import android.view.MotionEvent;

public interface OnActivityTouchListener {
	void onActivityTouch(MotionEvent event);
}
