/*
 * Applies the picture selection returned for request code 60234 with result code 50000 to the
 * evaluation view. With two or more pictures, the view swaps its single-picture view for the
 * gallery with a new adapter. The content is placed below the gallery, and an upload starts for
 * each picture not yet at full progress. With one picture or none, the single-picture view shows
 * and the gallery is hidden.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class PicSelectResultListener implements ActivityResultCallback {
    private WeShopEvaluationView view;

    public PicSelectResultListener(WeShopEvaluationView view) {
        this.view = view;
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234) {
            if (resultCode == 50000) {
                // data must be non-null for this result code. A missing extra keeps the previous
                // selection.
                ArrayList selectedPics = data.getParcelableArrayListExtra("SelectedPics");
                if (selectedPics != null) {
                    WeShopEvaluationView.setSelectedPics(this.view, selectedPics);
                }

                if (WeShopEvaluationView.getSelectedPics(view).size() > 1) {
                    WeShopEvaluationView.getSinglePicView(view).setVisibility(View.GONE);
                    WeShopEvaluationView.getPicGallery(view).setVisibility(View.VISIBLE);
                    WeShopEvaluationView.setPicAdapter(view, new PicGridAdapter(view, WeShopEvaluationView.getSelectedPics(view)));
                    WeShopEvaluationView.getPicGallery(view).setAdapter(WeShopEvaluationView.getPicAdapter(view));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) WeShopEvaluationView.getContentLayout(view).getLayoutParams();
                    // Anchors the content below the view with id R.id.gallery, now that the
                    // gallery is visible.
                    params.addRule(RelativeLayout.BELOW, R.id.gallery);
                    WeShopEvaluationView.getContentLayout(view).setLayoutParams(params);
                    // start an upload for every picture that has not finished yet
                    for (int i = 0; i < WeShopEvaluationView.getPicAdapter(view).getCount() - 1; i++) {
                        // The loop stops one short of getCount(), so the adapter's last position
                        // never gets an upload. Pictures whose progress is 100 are skipped.
                        if (WeShopEvaluationView.getPicAdapter(view).getPic(i).progress != 100) {
                            PicUploadTask uploadTask = new PicUploadTask(view, i);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                // Uploads share the platform's pool and run side by side.
                                uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                            } else {
                                uploadTask.execute(new Void[0]);
                            }

                        }
                    }
                } else {
                    WeShopEvaluationView.getSinglePicView(view).setVisibility(View.VISIBLE);
                    WeShopEvaluationView.getPicGallery(view).setVisibility(View.GONE);
                }

            }
        }
    }
}
