/*
 * Back-key listener for the message history that sets result code 60235 on its activity when the
 * back key is pressed; other keys are ignored.
 */
package unnamed;

import android.view.KeyEvent;

import cn.ralrotra.client3784638.view.WeShopMessageHistroyListView;

public final class MessageBackKeyListener implements BackKeyListener {
	private WeShopMessageHistroyListView listView;
	
	public MessageBackKeyListener(WeShopMessageHistroyListView view) {
		this.listView = view;
	}
	
	@Override
	public final void onKeyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			WeShopMessageHistroyListView.getActivity(this.listView).setResult(60235);
		}
	}
}
