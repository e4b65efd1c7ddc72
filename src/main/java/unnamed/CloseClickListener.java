/*
 * Click listener that finishes the given image viewer activity, closing that screen.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.ImageViewerActivity;

public final class CloseClickListener implements View.OnClickListener {

    public CloseClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    private ImageViewerActivity activity;

}
