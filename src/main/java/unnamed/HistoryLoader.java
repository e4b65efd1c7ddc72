package unnamed;

import cn.ralrotra.client3784638.view.WeShopMessageHistroyListView;

public class HistoryLoader {
	public final WeShopMessageHistroyListView historyView;
	
	public HistoryLoader(WeShopMessageHistroyListView historyView) {
		this.historyView = historyView;
	}
	
	/**
	 * Runs MessageSendTask on a new thread so the caller is not blocked.
	 */
	public void loadHistory() {
		new Thread(new MessageSendTask(this)).start();
	}
}
