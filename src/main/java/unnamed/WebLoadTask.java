/*
 * When the activity has an advert, waits on the shared init latch and schedules the fade-out task
 * to run five seconds later. In every case it then posts HtmlModeInit to the activity's handler,
 * so the page setup runs on the handler's thread.
 */
package unnamed;

import cn.ralrotra.client3784638.HtmlModeActivity;

/**
 * Prepares the web page of HtmlModeActivity; the views are set up on the UI thread.
 */
public final class WebLoadTask implements Runnable {
	final HtmlModeActivity activity;

	public WebLoadTask(HtmlModeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		if (activity.advInfo != null) {
			try {
				// Blocks until the latch counts down. An interrupt ends the wait early and is
				// swallowed, and the fade-out is still scheduled.
				HtmlModeActivity.getInitLatch().await();
			} catch (InterruptedException e) {
			}
			activity.handler.postDelayed(HtmlModeActivity.getFadeOutTask(activity), 5000);
		}
		activity.handler.post(new HtmlModeInit(this));
	}
}
