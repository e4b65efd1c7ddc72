/*
 * Keeps the footer in one of four states: hidden, ready, loading or normal. The loading flag
 * blocks a second request until stopLoadMore, which the listener's side must call when a page
 * arrives. Raw Y is tracked between touch events. While the last position, the footer, is visible,
 * upward drags grow the footer's bottom margin by the finger's travel divided by 1.8. On release a
 * Scroller animates the margin back to zero through computeScroll.
 */
package cn.ralrotra.client3784638.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;
import android.widget.Scroller;

import unnamed.LoadMoreClickListener;
import unnamed.XListViewFooter;

/**
 * ListView with a load-more footer: a click on the footer, or pulling the list's end up past
 * PULL_LOAD_MORE_DELTA and letting go, asks the listener for the next page. Once lastPage is set
 * the footer goes away at the next stopLoadMore.
 */
public class XListView extends ListView {
	private static final int STATUS_HIDDEN = 0;
	private static final int STATUS_READY = 1;
	private static final int STATUS_LOADING = 2;
	private static final int STATUS_NORMAL = 3;
	private static final int PULL_LOAD_MORE_DELTA = 50;
	private static final float OFFSET_RATIO = 1.8f;
	private static final int SCROLL_DURATION = 400;

	public boolean lastPage;
	private XListViewFooter footer;
	private IXListViewListener listener;
	private Scroller scroller;
	private boolean loading;
	/**
	 * −1 means no gesture is being tracked.
	 */
	private float lastY = -1;

	public interface IXListViewListener {
		void onLoadMore();
	}

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		footer = new XListViewFooter(this, context);
		footer.setStatus(STATUS_NORMAL);
		footer.setOnClickListener(new LoadMoreClickListener(this));
		addFooterView(footer, null, false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows the loading footer and asks the listener for more, unless a load is running or the
	 * last page is shown.
	 */
	public void startLoadMore() {
		if (loading)
			return;
		if (lastPage) {
			setFooterStatus(STATUS_HIDDEN);
			return;
		}
		loading = true;
		setFooterStatus(STATUS_LOADING);
		if (listener != null)
			listener.onLoadMore();
	}

	public void stopLoadMore() {
		loading = false;
		setFooterStatus(lastPage ? STATUS_HIDDEN : STATUS_NORMAL);
	}

	private void setFooterStatus(int status) {
		if (status == STATUS_HIDDEN)
			footer.collapse();
		else
			footer.expand();
		footer.setStatus(status);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Covers a gesture whose ACTION_DOWN did not reach this method, so its first move has a
		// delta of zero.
		if (lastY == -1)
			lastY = event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = event.getRawY() - lastY;
			lastY = event.getRawY();
			// getCount includes the header and footer, and the footer is always the last position.
			// Dragging up 36 px gives a delta of −36 and pulls the footer by 20.
			if (getLastVisiblePosition() == getCount() - 1 && (footer.getBottomMargin() > 0 || deltaY < 0))
				pullFooter(-deltaY / OFFSET_RATIO);
			break;
		default:
			// Up, cancel and any other action end the gesture.
			lastY = -1;
			if (getLastVisiblePosition() == getCount() - 1) {
				// A margin above 50 px at release asks for the next page; in every case the footer
				// then springs back.
				if (footer.getBottomMargin() > PULL_LOAD_MORE_DELTA)
					startLoadMore();
				releaseFooter();
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	private void pullFooter(float delta) {
		// A margin of 40 plus a delta of 20 gives 60, which is above 50, so the footer shows
		// ready.
		int height = footer.getBottomMargin() + (int) delta;
		// While loading, or on the last page, a drag leaves the footer's status unchanged.
		if (!loading && !lastPage)
			footer.setStatus(height > PULL_LOAD_MORE_DELTA ? STATUS_READY : STATUS_NORMAL);
		footer.setBottomMargin(height);
	}

	private void releaseFooter() {
		int bottomMargin = footer.getBottomMargin();
		if (bottomMargin > 0) {
			// Animates from the current margin to 0 over 400 ms.
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		// Each frame applies the scroller's current value and asks for another frame until the
		// animation ends.
		if (scroller.computeScrollOffset()) {
			footer.setBottomMargin(scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}
}
