/*
 * Click listener in the image dialog that opens ImageViewerActivity for the same source, passed as
 * the SourceID extra. It then finishes the dialog activity, so back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3784638.ImageViewDialogActivity;
import cn.ralrotra.client3784638.ImageViewerActivity;

public final class OpenViewerClickListener implements View.OnClickListener {

    public OpenViewerClickListener(ImageViewDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
        activity.startActivity(intent);
        activity.finish();
    }

    private ImageViewDialogActivity activity;

}
