/*
 * Shows the status message of a failed logistic query through the logistic view, reached through
 * the updater's owner chain; the updater posts it.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopLogisticView;

final class LogisticPostTask implements Runnable {
    private LogisticUpdater task;
    
    LogisticPostTask(LogisticUpdater task) {
        this.task = task;
    }
    
    public final void run() {
        WeShopLogisticView.showMessage(this.task.owner.parent.view, WeShopLogisticView.getActivity(this.task.owner.parent.view), this.task.result.status.message);
    }
}
