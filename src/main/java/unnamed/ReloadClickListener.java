/*
 * Click listener for the reload action row that starts a new ImageViewerLoadTask for the image
 * viewer's current source id.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.ImageViewerActivity;

final class ReloadClickListener implements View.OnClickListener {

    ReloadClickListener(ActionItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        new ImageViewerLoadTask(adapter.activity, ImageViewerActivity.getSourceId(adapter.activity)).execute();
    }

    private ActionItemAdapter adapter;

}
