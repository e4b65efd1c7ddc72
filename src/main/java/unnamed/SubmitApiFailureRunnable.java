/*
 * Reaches the evaluation view through SubmitTask's listener field. It changes the view, so it must
 * run on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopEvaluationView;

final class SubmitApiFailureRunnable implements Runnable {
    private SubmitTask task;
    private SubmitResult result;

    SubmitApiFailureRunnable(SubmitTask task, SubmitResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        // Shows the API status message; posted when the status reports no success.
        WeShopEvaluationView.showAlert(task.listener.view, WeShopEvaluationView.getActivity(task.listener.view), result.status.message);
    }
}
