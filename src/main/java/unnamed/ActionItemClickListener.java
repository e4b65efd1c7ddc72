/*
 * Routes a tap on a list action item to ActionLauncher. Type 260 first needs AppUtil.checkAccess
 * on the adapter's owner, then passes mode "1" or "0" depending on whether the main session is
 * active. Type 250 and every other type launch directly through the owner.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.main;

final class ActionItemClickListener implements android.view.View.OnClickListener {
	private HomeListAdapter host;
	private ActionItem item;
	
	ActionItemClickListener(HomeListAdapter host, ActionItem item) {
		this.host = host;
		this.item = item;
	}

	public final void onClick(View view) {
		if (item.actionType == 250 || item.actionType == 260) {
			if (item.actionType == 260) {
				// When access is refused, nothing is launched.
				if (AppUtil.checkAccess(host.owner)) {
					if (main.getSession(host.mainActivity).active) {
						ActionLauncher.launchWithMode(host.mainActivity, item, "1", null, null);
						return;
					} else {
						ActionLauncher.launchWithMode(host.mainActivity, item, "0", null, null);
						return;
					}
				}
			} else {
				ActionLauncher.launch(host.owner, item, null);
                return;
			}
		} else {
			ActionLauncher.launch(host.owner, item, null);
		}
	}
}
