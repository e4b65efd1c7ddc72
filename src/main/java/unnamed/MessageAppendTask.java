/*
 * Adds a sent message returned by the server to the message history, then clears the input bar.
 * The message's time is compared with the view's last stored time and blanked when it comes less
 * than 20 minutes later, so only messages after a pause show a time. The last stored time is then
 * replaced with the message's own time. The first append creates the adapter and attaches it to
 * the list; later appends refresh it and scroll to the newest message.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopMessageHistroyListView;

import java.text.ParseException;

public final class MessageAppendTask implements Runnable {
    private MessageSendTask task;
    private MessageSendResponse result;
    
    MessageAppendTask(MessageSendTask task, MessageSendResponse result) {
        this.task = task;
        this.result = result;
    }
    
    public final void run() {
        try {
            // With no previous time, previous stays 0, so the distance is large and the time is
            // kept.
            long previous = 0;
            if (WeShopMessageHistroyListView.getLastTime(this.task.owner.historyView) != null && !WeShopMessageHistroyListView.getLastTime(this.task.owner.historyView).equals("")) {
                previous = WeShopMessageHistroyListView.getDateFormat(this.task.owner.historyView).parse(WeShopMessageHistroyListView.getLastTime(this.task.owner.historyView)).getTime();
            }
            // If either time fails to parse, the time handling stops, but the message is still
            // added below.
            long time = WeShopMessageHistroyListView.getDateFormat(this.task.owner.historyView).parse(this.result.item.time).getTime();
            // The raw time is stored before it may be blanked, so the next comparison still has a
            // real time.
            WeShopMessageHistroyListView.setLastTime(this.task.owner.historyView, this.result.item.time);
            if (hidesTime(previous, time)) {
                this.result.item.time = "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        WeShopMessageHistroyListView.getMessages(this.task.owner.historyView).add(this.result.item);
        // The adapter is created lazily, over the message list the view holds.
        if (this.task.owner.historyView.adapter == null) {
            this.task.owner.historyView.adapter = new MessageAdapter(this.task.owner.historyView, WeShopMessageHistroyListView.getActivity(this.task.owner.historyView), WeShopMessageHistroyListView.getMessages(this.task.owner.historyView));
            WeShopMessageHistroyListView.getListView(this.task.owner.historyView).setAdapter(this.task.owner.historyView.adapter);
        } else {
            this.task.owner.historyView.adapter.notifyDataSetChanged();
            // Selecting the last index scrolls the newest message into view.
            WeShopMessageHistroyListView.getListView(this.task.owner.historyView).setSelection(WeShopMessageHistroyListView.getMessages(this.task.owner.historyView).size() - 1);
        }
        // The input is cleared here, after a successful send; the toast task leaves it as typed.
        WeShopMessageHistroyListView.getInputBar(this.task.owner.historyView).setMessage("");
    }

    /**
     * Whether a message at time (in ms) comes less than 20 minutes after the one at previous.
     */
    public static boolean hidesTime(long previous, long time) {
        // Example: 19 min 59 s gives 19 and hides the time; 20 min gives 20 and shows it. A
        // negative gap also counts as under 20.
        return (time - previous) / 1000 / 60 < 20;
    }
}
