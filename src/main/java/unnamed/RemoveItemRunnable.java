package unnamed;

import cn.ralrotra.client3784638.view.WeShopDetailPageView;

/**
 * Runs off the UI thread. It calls ApiClient.deleteComment for the item and posts the outcome back
 * through the page's handler. Exceptions are only logged.
 */
final class RemoveItemRunnable implements Runnable
{
	final RemoveClickListener clickListener;

	RemoveItemRunnable(RemoveClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public final void run()
	{
		try
		{
			ListResult result = ApiClient.deleteComment(
					WeShopDetailPageView.getActivity(clickListener.adapter.detailPage),
					clickListener.item.commentId);
			// On failure result.message is shown. On success the row fades out before it is removed.
			if (!result.success)
			{
				WeShopDetailPageView.getHandler(clickListener.adapter.detailPage).post(
						new RemoveFailureRunnable(this, result));
			}
			else
			{
				WeShopDetailPageView.getHandler(clickListener.adapter.detailPage).post(
						new RemoveAnimationRunnable(
								this));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
