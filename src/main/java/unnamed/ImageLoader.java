/*
 * Shows pictures in ImageViews. A cache hit is shown at once. Otherwise the placeholder is shown,
 * the view is tagged with the cache key, and a new thread downloads or decodes the picture. The
 * result is posted back through a Handler, which stores it in the cache and shows it only if the
 * view still carries the same key.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * Shows a picture in an ImageView: the placeholder at once, then the picture from the server or a
 * local file, kept in memory for the next time.
 */
public final class ImageLoader {
	private final HashMap cache = new HashMap();
	/**
	 * Created on the thread that builds the loader, so the results are posted to that thread's
	 * looper.
	 */
	private final Handler handler = new Handler();

	public ImageLoader(Context context) {
	}

	/**
	 * A URL without a scheme is a local file, decoded at 1/sampleSize when sampleSize is above 1.
	 * cacheName keys the picture in memory instead of the URL when given.
	 */
	public final void loadImage(final Context context, final String url, final ImageView view,
			Bitmap placeholder, int width, int height, String cacheName, final int sampleSize) {
		if (url == null || url.equals(""))
			return;
		final String key = cacheName == null || cacheName.equals("") ? url : cacheName;
		Bitmap cached = (Bitmap) cache.get(key);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		if (placeholder != null)
			view.setImageBitmap(placeholder);
		// If the view is tagged again for another key before this load ends, this picture is
		// cached but not shown.
		view.setTag(key);
		new Thread(new Runnable() {
			public void run() {
				final Bitmap bitmap;
				if (url.startsWith("http://") || url.startsWith("https://")) {
					bitmap = HttpClient.downloadBitmap(context, url);
				} else {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// Values below 1 are treated as 1; a value of 4 decodes at a quarter of the
					// width and height.
					options.inSampleSize = Math.max(1, sampleSize);
					bitmap = BitmapFactory.decodeFile(url, options);
				}
				// On failure nothing is cached, so the placeholder stays and the next call tries
				// again.
				if (bitmap == null)
					return;
				handler.post(new Runnable() {
					public void run() {
						cache.put(key, bitmap);
						if (key.equals(view.getTag()))
							view.setImageBitmap(bitmap);
					}
				});
			}
		}).start();
	}
}
