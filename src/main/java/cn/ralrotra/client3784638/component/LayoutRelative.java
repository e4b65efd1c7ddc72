/*
 * Calls the listener from dispatchTouchEvent, so it sees every event of a gesture, even those a
 * child later consumes. It cannot block them, because the result always comes from the normal
 * dispatch.
 */
package cn.ralrotra.client3784638.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.OnActivityTouchListener;

/**
 * RelativeLayout that hands every touch it dispatches to a listener before its children see it.
 */
public class LayoutRelative extends RelativeLayout {
	private OnActivityTouchListener touchListener;
	/**
	 * True by default, so a listener that is set starts receiving touches at once.
	 */
	private boolean touchable = true;

	public LayoutRelative(Context context) {
		super(context);
	}

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOndispatchTouchEvent(OnActivityTouchListener listener) {
		touchListener = listener;
	}

	/**
	 * While not touchable, touches still reach the children but not the listener.
	 */
	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (touchListener != null && touchable)
			touchListener.onActivityTouch(event);
		return super.dispatchTouchEvent(event);
	}
}
