/*
 * Click listener that calls toggle on the image viewer's controller on every click.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.ImageViewerActivity;

public final class ImageViewerClickListener implements View.OnClickListener {

    public ImageViewerClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.controller.toggle();
    }

    private ImageViewerActivity activity;

}
