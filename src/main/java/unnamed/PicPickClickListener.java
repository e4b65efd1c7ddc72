/*
 * On tap, when the evaluation view has at least one cover, starts BaseActivity for a result under
 * request code 60234, which PicSelectResultListener handles. The intent carries action type
 * 200007, the first cover and the pictures already selected. With no covers it posts
 * NoPictureAlertRunnable to the view's UI handler instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.view.WeShopEvaluationView;

import java.io.Serializable;

public final class PicPickClickListener implements View.OnClickListener {
    final WeShopEvaluationView view;

    public PicPickClickListener(WeShopEvaluationView view) {
        this.view = view;
    }


    @Override
    public final void onClick(View v) {
        if (WeShopEvaluationView.getCoverList(view).size() > 0) {
            Intent intent = new Intent(WeShopEvaluationView.getActivity(view), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 200007;
            intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverList(view).get(0));
            intent.putExtra("ActionItem", actionItem);
            intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(view));
            WeShopEvaluationView.getActivity(view).startActivityForResult(intent, 60234);

        } else {
            WeShopEvaluationView.getUiHandler(view).post(new NoPictureAlertRunnable(this));
        }
    }
}
