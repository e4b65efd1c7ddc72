/*
 * Finishes a comment deletion after the fade-out. When the animation ends, it removes the deleted
 * item from the adapter's list and refreshes the page's comment adapter. If the list is then
 * empty, it hides the comment list and shows the empty view with comment_noitem. The adapter and
 * item are reached through RemoveItemRunnable and its RemoveClickListener.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopDetailPageView;

final class RemoveAnimationListener implements Animation.AnimationListener
{
	private RemoveAnimationRunnable animationRunnable;

	RemoveAnimationListener(RemoveAnimationRunnable animationRunnable)
	{
		this.animationRunnable = animationRunnable;
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
		
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		// remove(Object) drops the first entry equal to the item rather than removing by index, so
		// the right entry goes even if positions have shifted since the click.
		animationRunnable.removeRunnable.clickListener.adapter.items
				.remove(animationRunnable.removeRunnable.clickListener.item);
		WeShopDetailPageView.getCommentAdapter(
				animationRunnable.removeRunnable.clickListener.adapter.detailPage)
				.notifyDataSetChanged();
		if (animationRunnable.removeRunnable.clickListener.adapter.items.size() <= 0)
		{
			WeShopDetailPageView.getCommentList(
					animationRunnable.removeRunnable.clickListener.adapter.detailPage)
					.setVisibility(View.GONE);
			WeShopDetailPageView.getCommentEmpty(
					animationRunnable.removeRunnable.clickListener.adapter.detailPage)
					.setVisibility(View.VISIBLE);
			WeShopDetailPageView.getCommentEmptyText(
					animationRunnable.removeRunnable.clickListener.adapter.detailPage)
					.setText(R.string.comment_noitem);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}
}
