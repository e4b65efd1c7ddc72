/*
 * Keeps the animation state in fields: current offset, target, direction and the scrolling flag.
 * scrollToOffset applies the first step at once and posts message 0 to a ScrollAnimationHandler
 * that is constructed with this view; that handler can reach the state through the static
 * accessors.
 */
package cn.ralrotra.client3784638.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import unnamed.ScrollAnimationHandler;

/**
 * Holds a ScrollView that scrollToOffset moves to an offset STEP pixels every 5 ms; a touch stops
 * the movement where it is.
 */
public class MyScrollViewTo extends FrameLayout {
	private static final int STEP = 10;

	private ScrollView scrollView;
	private ScrollAnimationHandler handler;
	private int offset;
	private int target;
	private int direction;
	private boolean scrolling;

	public MyScrollViewTo(Context context) {
		super(context);
		init(context);
	}

	public MyScrollViewTo(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scrollView = new ScrollView(context);
		addView(scrollView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		handler = new ScrollAnimationHandler(this);
	}

	public void scrollToOffset(int offset) {
		// Drops a pending step from an earlier call, so two animations never interleave.
		handler.removeMessages(0);
		// Negative targets become 0. ScrollView.scrollTo itself keeps the shown position within
		// the content.
		target = Math.max(0, offset);
		this.offset = scrollView.getScrollY();
		if (target == this.offset) {
			scrolling = false;
			return;
		}
		// The direction is +1 when moving down the content and −1 when moving up.
		direction = target > this.offset ? 1 : -1;
		scrolling = true;
		// From 0 towards 25, the offsets go 10, then 20, then 30, which passes the target and is
		// set to 25 with scrolling false.
		addOffset(this, STEP);
		scrollView.scrollTo(0, this.offset);
		handler.sendEmptyMessageDelayed(0, 5L);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// A finger down clears the flag, but the event is still passed on, so the ScrollView goes
		// on handling the touch.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			scrolling = false;
		return super.onInterceptTouchEvent(event);
	}

	public static int getOffset(MyScrollViewTo view) {
		return view.offset;
	}

	public static void setOffset(MyScrollViewTo view, int offset) {
		view.offset = offset;
	}

	/**
	 * Moves the offset step pixels towards the target, stopping on it.
	 */
	public static void addOffset(MyScrollViewTo view, int step) {
		view.offset += view.direction * step;
		// The step stops on the target instead of passing it, whichever way the scroll is moving.
		if ((view.direction > 0 && view.offset >= view.target) || (view.direction < 0 && view.offset <= view.target)) {
			view.offset = view.target;
			view.scrolling = false;
		}
	}

	public static int getStep(MyScrollViewTo view) {
		return STEP;
	}

	public static boolean isScrolling(MyScrollViewTo view) {
		return view.scrolling;
	}

	public static ScrollView getScrollView(MyScrollViewTo view) {
		return view.scrollView;
	}
}
