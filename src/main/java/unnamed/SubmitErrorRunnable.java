/*
 * Runs on the UI thread when SubmitTask throws, showing an alert with the exception's message,
 * which can be null.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopEvaluationView;

final class SubmitErrorRunnable implements Runnable {
    private SubmitTask task;
    private Exception error;

    SubmitErrorRunnable(SubmitTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showAlert(task.listener.view, WeShopEvaluationView.getActivity(task.listener.view), error.getMessage());
    }
}
