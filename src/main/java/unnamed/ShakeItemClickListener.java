/*
 * Launches the first action item of the shake view's shop item with the view's context. The item
 * must have at least one action item, or get throws.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.CShakeView;

final class ShakeItemClickListener implements View.OnClickListener {
	
	private ShakeItemHolder holder;

	ShakeItemClickListener(ShakeItemHolder holder) {
		this.holder = holder;
	}

	public final void onClick(View view) {
		ActionLauncher.launch(CShakeView.context(this.holder.view), (ActionItem) CShakeView.shopItem(this.holder.view).actionItems
				.get(0), null);
	}
}
