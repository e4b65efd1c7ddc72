/*
 * Runs on the UI thread when the URL-based submission returns a failed status, showing an alert
 * with the message from that result.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopEvaluationView;

final class SubmitFailureRunnable implements Runnable {
    private SubmitTask task;
    private ListResult result;

    SubmitFailureRunnable(SubmitTask task, ListResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showAlert(task.listener.view, WeShopEvaluationView.getActivity(task.listener.view), result.message);
    }
}
