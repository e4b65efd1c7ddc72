/*
 * Runs on the UI thread after the API submission succeeds. It shows the done toast, sets result
 * code 222 and closes the evaluation activity; the URL path uses 60235 instead.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopEvaluationView;

final class SubmitFinishRunnable implements Runnable {
    private SubmitTask task;

    SubmitFinishRunnable(SubmitTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(task.listener.view), R.string.evaluate_done, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(task.listener.view).setResult(222);
        WeShopEvaluationView.getActivity(task.listener.view).finish();
    }
}
