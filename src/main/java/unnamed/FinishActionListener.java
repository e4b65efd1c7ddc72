/*
 * On the finish callback, sets result code 1 on the activity reached through the stored finish
 * view.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopFinishView;

public final class FinishActionListener implements FinishListener {
	private WeShopFinishView finishView;
	
	public FinishActionListener(WeShopFinishView view) {
		this.finishView = view;
	}
	
	@Override
	public final void onFinish() {
		WeShopFinishView.getActivity(this.finishView).setResult(1);
	}	
}
