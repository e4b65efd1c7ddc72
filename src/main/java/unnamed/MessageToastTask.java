/*
 * Shows the server's message for a failed send through the history view, posted by the send task;
 * the input text and message list are left as they were.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopMessageHistroyListView;

final class MessageToastTask implements Runnable {
    private MessageSendTask task;
    private MessageSendResponse result;
    
    MessageToastTask(MessageSendTask task, MessageSendResponse result) {
        this.task = task;
        this.result = result;
    }
    
    public final void run() {
        WeShopMessageHistroyListView.showMessage(this.task.owner.historyView, WeShopMessageHistroyListView.getActivity(this.task.owner.historyView), this.result.status.message);
    }
}
