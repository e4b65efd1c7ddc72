/*
 * Chrome client that passes WebView load progress to the image viewer's window progress.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3784638.ImageViewerActivity;

public final class ImageViewerChromeClient extends WebChromeClient {

    public ImageViewerChromeClient(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // WebView reports progress from 0 to 100, while the activity's progress scale runs to
        // 10000, so 100 percent maps to the full bar.
        activity.setProgress(newProgress * 100);
    }

    private ImageViewerActivity activity;

}
