/*
 * AsyncTask that resolves a source id to an image URL and loads it into the viewer's WebView.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3784638.ImageViewerActivity;

/**
 * Loads the picture that the source id names into the viewer's WebView.
 */
public final class ImageViewerLoadTask extends AsyncTask {
	private ImageViewerActivity activity;
	private String sourceId;

	public ImageViewerLoadTask(ImageViewerActivity activity, String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}

	protected final Object doInBackground(Object[] params) {
		// The URL is resolved off the main thread, at width and height 0.
		return ApiClient.resolveImageUrl(activity, sourceId, 0, 0);
	}

	protected final void onPostExecute(Object result) {
		// Runs on the main thread, where the WebView can be used.
		activity.webView.loadUrl((String) result);
	}
}
