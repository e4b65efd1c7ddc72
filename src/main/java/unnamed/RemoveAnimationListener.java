package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopDetailPageView;

final class RemoveAnimationListener implements Animation.AnimationListener
{
	private RemoveAnimationRunnable parent;

	RemoveAnimationListener(RemoveAnimationRunnable parent)
	{
		this.parent = parent;
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
		
	}

	/**
	 * The entry is removed only after the fade ends, so the row stays in place while it animates.
	 */
	@Override
	public final void onAnimationEnd(Animation animation)
	{
		// Removal goes by object, not index, so a shifted position cannot drop the wrong entry.
		parent.parent.clickListener.adapter.items
				.remove(parent.parent.clickListener.item);
		WeShopDetailPageView.getCommentAdapter(
				parent.parent.clickListener.adapter.detailPage)
				.notifyDataSetChanged();
		if (parent.parent.clickListener.adapter.items.size() <= 0)
		{
			WeShopDetailPageView.getCommentList(
					parent.parent.clickListener.adapter.detailPage)
					.setVisibility(View.GONE);
			WeShopDetailPageView.getCommentEmpty(
					parent.parent.clickListener.adapter.detailPage)
					.setVisibility(View.VISIBLE);
			WeShopDetailPageView.getCommentEmptyText(
					parent.parent.clickListener.adapter.detailPage)
					.setText(R.string.comment_noitem);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}
}
