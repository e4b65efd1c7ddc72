/*
 * Sends a message on a background thread; MessageSendTask receives this sender, and historyView
 * can be reached through it.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopMessageHistroyListView;

public class MessageSender {
	public final WeShopMessageHistroyListView historyView;
	
	public MessageSender(WeShopMessageHistroyListView historyView) {
		this.historyView = historyView;
	}
	
	/**
	 * Runs MessageSendTask on a new thread so the caller is not blocked.
	 */
	public void send() {
		new Thread(new MessageSendTask(this)).start();
	}
}
