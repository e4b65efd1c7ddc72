/*
 * Handles the submit tap by first hiding the keyboard. It refuses with a toast until a rating is
 * given. Otherwise it collects the uploaded picture ids and runs SubmitTask on a new thread, which
 * reads this listener's view and action item.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopEvaluationView;

public final class SubmitClickListener implements View.OnClickListener {
    final WeShopEvaluationView view;
    final ActionItem actionItem;


    public SubmitClickListener(WeShopEvaluationView view, ActionItem actionItem) {
        this.view = view;
        this.actionItem = actionItem;
    }

    @Override
    public final void onClick(View v) {
        WeShopEvaluationView.getInputManager(view).hideSoftInputFromWindow(WeShopEvaluationView.getMessageInput(view).getWindowToken(), 0);

        if (!WeShopEvaluationView.isRated(view)) {
            Toast.makeText(WeShopEvaluationView.getActivity(view), R.string.please_evaluate, Toast.LENGTH_SHORT).show();
        } else {

            // comma-separated ids of the uploaded pictures
            String picIds = "";
            for (int j = 0; j < WeShopEvaluationView.getUploadedPics(view).size(); j++) {
                UploadedPic uploaded = (UploadedPic) WeShopEvaluationView.getUploadedPics(view).get(j);
                // Only the first picture of each upload is used, so each uploaded entry must hold
                // at least one.
                PictureInfo firstPicture = (PictureInfo) uploaded.pictures.get(0);
                // Ids 12 and 34 give "12,34,", with each id followed by a comma. No uploads leave
                // an empty string.
                picIds = picIds + firstPicture.id + ",";

            }
            new Thread(new SubmitTask(this, picIds)).start();
        }
    }
}
