/*
 * Shows the evaluation view's alert with the no_pic text, using the view held by the click
 * listener.
 */
package unnamed;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopEvaluationView;

final class NoPictureAlertRunnable implements Runnable {
    /**
     * The listener is kept only so its view field can be reached when run is called.
     */
    private PicPickClickListener clickListener;

    NoPictureAlertRunnable(PicPickClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public final void run() {
        // Shows the no-picture alert on the UI thread when there is no cover to pick pictures for.
        WeShopEvaluationView.showAlert(clickListener.view, WeShopEvaluationView.getActivity(clickListener.view), WeShopEvaluationView.getActivity(clickListener.view).getString(R.string.no_pic));
    }
}
