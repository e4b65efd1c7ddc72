/*
 * Back-key listener that sets result code 1 on the finish view's activity when the back key is
 * pressed.
 */
package unnamed;

import android.view.KeyEvent;

import cn.ralrotra.client3784638.view.WeShopFinishView;

public final class FinishBackKeyListener implements BackKeyListener {
	private WeShopFinishView finishView;
	
	public FinishBackKeyListener(WeShopFinishView view) {
		this.finishView = view;
	}
	
	@Override
	public final void onKeyDown(int keyCode) {
		// Other key codes pass through with no effect; nothing here finishes the activity or
		// consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			WeShopFinishView.getActivity(this.finishView).setResult(1);
		}
	}
}
