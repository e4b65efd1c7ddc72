/*
 * Fetches the picture on AsyncTask's worker thread through HttpClient.downloadBitmap, resolving a
 * relative url against the server with no size, then sets it as the view's background on the UI
 * thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Downloads a picture and makes it the view's background.
 */
public class BackgroundImageTask extends AsyncTask {
	private Context context;
	private View view;
	private String url;

	public BackgroundImageTask(Context context, View view, String url) {
		this.context = context;
		this.view = view;
		this.url = url;
	}

	protected Object doInBackground(Object[] params) {
		return HttpClient.downloadBitmap(context, ApiClient.resolveImageUrl(context, url, 0, 0));
	}

	protected void onPostExecute(Object bitmap) {
		// A failed download returns null and leaves the current background unchanged.
		if (bitmap != null)
			view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) bitmap));
	}
}
