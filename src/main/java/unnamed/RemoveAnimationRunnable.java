package unnamed;

import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3784638.view.WeShopDetailPageView;

/**
 * Fades the row out over 500 ms. The child index is the adapter position minus the first visible
 * position, e.g. 7 - 5 = child 2.
 */
final class RemoveAnimationRunnable implements Runnable
{
	final RemoveItemRunnable parent;

	RemoveAnimationRunnable(RemoveItemRunnable parent)
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(500);
		anim.setAnimationListener(new RemoveAnimationListener(this));
		WeShopDetailPageView.getCommentList(parent.clickListener.adapter.detailPage)
				.getChildAt(
						parent.clickListener.position
								- WeShopDetailPageView
										.getCommentList(parent.clickListener.adapter.detailPage)
										.getFirstVisiblePosition())
				.startAnimation(anim);
	}
}
