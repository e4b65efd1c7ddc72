/*
 * Touch listener that calls show on the image viewer's controller for every touch event, moves
 * included.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3784638.ImageViewerActivity;

public final class ImageViewerTouchListener implements View.OnTouchListener {

    public ImageViewerTouchListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.controller.show();
        // Returns false so the touch still reaches the view itself.
        return false;
    }

    private ImageViewerActivity activity;
}
