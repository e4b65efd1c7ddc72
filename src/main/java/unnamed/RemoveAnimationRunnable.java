/*
 * Posted to the UI thread after a delete succeeds. It fades the clicked row from opaque to
 * transparent over 500 ms and hands the removal to RemoveAnimationListener when the fade ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3784638.view.WeShopDetailPageView;

final class RemoveAnimationRunnable implements Runnable
{
	final RemoveItemRunnable removeRunnable;

	RemoveAnimationRunnable(RemoveItemRunnable removeRunnable)
	{
		this.removeRunnable = removeRunnable;
	}

	@Override
	public final void run()
	{
		AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(500);
		anim.setAnimationListener(new RemoveAnimationListener(this));
		// getChildAt counts only the visible children, so the adapter position is offset by the
		// first visible position. For example, position 7 with first visible 5 gives child 2.
		WeShopDetailPageView.getCommentList(removeRunnable.clickListener.adapter.detailPage)
				.getChildAt(
						removeRunnable.clickListener.position
								- WeShopDetailPageView
										.getCommentList(removeRunnable.clickListener.adapter.detailPage)
										.getFirstVisiblePosition())
				.startAnimation(anim);
	}
}
