/*
 * Drives a MyScrollViewTo animation. While its offset is nonzero and scrolling is on, each message
 * adds the step to the offset, scrolls the inner view to that y position, and schedules the next
 * message 5 ms later. The loop stops once the offset is 0 or scrolling is off.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3784638.component.MyScrollViewTo;

public final class ScrollAnimationHandler extends Handler {
	private MyScrollViewTo scrollView;
	
	public ScrollAnimationHandler(MyScrollViewTo scrollView) {
		this.scrollView = scrollView;
	}

	public final void handleMessage(Message msg) {
		if (MyScrollViewTo.getOffset(scrollView) != 0 && MyScrollViewTo.isScrolling(scrollView)) {
			MyScrollViewTo.addOffset(scrollView, MyScrollViewTo.getStep(scrollView));
			if ((MyScrollViewTo.getStep(scrollView) < 0 && MyScrollViewTo.getOffset(scrollView) > 0) || (MyScrollViewTo.getStep(scrollView) > 0 && MyScrollViewTo.getOffset(scrollView) < 0))
				MyScrollViewTo.setOffset(scrollView, 0);
			MyScrollViewTo.getScrollView(scrollView).scrollTo(0, MyScrollViewTo.getOffset(scrollView));
			sendEmptyMessageDelayed(0, 5L);
		}
	}
}
