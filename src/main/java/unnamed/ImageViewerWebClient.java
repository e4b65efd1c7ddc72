/*
 * WebViewClient for the image viewer that reports load errors as a long toast. The toast joins the
 * gallery-load message to the WebView's error description.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client3784638.ImageViewerActivity;
import cn.ralrotra.client3784638.R;

public final class ImageViewerWebClient extends WebViewClient {

    public ImageViewerWebClient(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(activity, activity.getString(R.string.galleryLoadError) + ": " + description, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Only calls the base class, so page completion behaves as in a plain WebViewClient.
        super.onPageFinished(view, url);
    }

    private ImageViewerActivity activity;

}
