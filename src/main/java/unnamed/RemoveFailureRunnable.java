/*
 * Reaches the detail page through RemoveItemRunnable, its click listener and the adapter's
 * detailPage. It changes that page, so it must run on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopDetailPageView;

/**
 * Posted to the UI thread so that a failed removal's result.message is shown through the page.
 */
final class RemoveFailureRunnable implements Runnable
{
	private RemoveItemRunnable removeRunnable;
	private ListResult result;

	RemoveFailureRunnable(RemoveItemRunnable removeRunnable, ListResult result)
	{
		this.removeRunnable = removeRunnable;
		this.result = result;
	}

	@Override
	public final void run()
	{
		WeShopDetailPageView.showMessage(
				removeRunnable.clickListener.adapter.detailPage,
				WeShopDetailPageView.getActivity(
						removeRunnable.clickListener.adapter.detailPage),
				result.message);
	}
}
