/*
 * Runs on the UI thread after the URL-based submission succeeds. It shows the done toast, sets
 * result code 60235 and closes the evaluation activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopEvaluationView;

final class SubmitDoneRunnable implements Runnable {
    private SubmitTask task;

    SubmitDoneRunnable(SubmitTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(task.listener.view), R.string.evaluate_done, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(task.listener.view).setResult(60235);
        WeShopEvaluationView.getActivity(task.listener.view).finish();
    }
}
