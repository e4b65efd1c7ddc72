/*
 * Touch listener for the image viewer that calls show on its controller for every touch event. It
 * also requests focus for the view on press and release when the view lacks it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3784638.ImageViewerActivity;

public final class ImageViewerFocusTouchListener implements View.OnTouchListener {

    public ImageViewerFocusTouchListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.controller.show();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }
        // Returns false so the view's own touch handling still runs.
        return false;
    }

    private ImageViewerActivity activity;

}
