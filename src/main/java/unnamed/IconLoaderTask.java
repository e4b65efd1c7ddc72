/*
 * Background task that loads an icon for HTML mode, either from a cached PNG in app storage or by
 * downloading, scaling and caching it, and then shows it in the ImageView. On success it marks the
 * activity as redirected. When advInfo.type is 0 it also makes the icon clickable through
 * IconClickListener. The init latch is counted down whether or not loading worked, so any waiter
 * is released either way.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3784638.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoaderTask extends AsyncTask {

    public IconLoaderTask(HtmlModeActivity activity, Context context, ImageView imageView, ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.imageView = imageView;
        this.items = items;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Only params[0] is used as the URL, and the cast works only if the task was executed with
        // a String array.
        return loadIcon((String[])params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap)result;

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            if (activity.advInfo.type == 0) {
                imageView.setOnClickListener(new IconClickListener(this));
            }
            HtmlModeActivity.setRedirected(activity, true);
        }
        HtmlModeActivity.getInitLatch().countDown();
    }

    // Loads the icon from the local cache, or downloads, scales and caches it
    private Bitmap loadIcon(String... iconUrl) {
        Bitmap tempBitmap = null;

        try {
            String url = iconUrl[0];

            // The cache name comes from a hash of the URL, so each URL gets its own file and a
            // repeat load skips the network.
            String iconCache = "ZHUI_ICONCACHE_" + AppUtil.hash(url) + ".png";

            if (activity.getFileStreamPath(iconCache).exists()) {
                // A cached file is decoded as stored, with no rescaling for the current display.
                tempBitmap = BitmapFactory.decodeFile(activity.getFileStreamPath(iconCache).getAbsolutePath());
            } else {
                Bitmap downloadedBitmap = HttpClient.downloadBitmap(context, url);
                int iconHeight = downloadedBitmap.getHeight();
                int iconWidth = downloadedBitmap.getWidth();
                // The target width is 60% of the display width, and the height keeps the aspect
                // ratio. For example, a 1080-wide display gives 648, so a 200x100 icon becomes
                // 648x324.
                int desiredWidth = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
                int desiredHeight = iconHeight * desiredWidth / iconWidth;
                tempBitmap = Bitmap.createScaledBitmap(downloadedBitmap, desiredWidth, desiredHeight, true);
                downloadedBitmap.recycle();

                FileOutputStream fos = activity.openFileOutput(iconCache, Context.MODE_PRIVATE);
                // PNG is lossless, so the quality value of 90 does not change the output.
                tempBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
            }
        } catch (Exception e) {
            // If only the cache write fails, the scaled bitmap is still returned; any earlier
            // failure returns null.
            e.printStackTrace();
        }

        return tempBitmap;
    }

    final HtmlModeActivity activity;
    private Context context;
    private ImageView imageView;
    /**
     * Read by IconClickListener, which launches item 0.
     */
    ArrayList items;
}
