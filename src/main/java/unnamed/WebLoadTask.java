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
		activity.handler.post(new HtmlModeInit(this));
	}
}
