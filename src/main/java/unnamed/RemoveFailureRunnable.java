package unnamed;

import cn.ralrotra.client3784638.view.WeShopDetailPageView;

/**
 * Posted to the UI thread so that a failed removal's result.message is shown through the page.
 */
final class RemoveFailureRunnable implements Runnable
{
	private RemoveItemRunnable parent;
	private ListResult result;

	RemoveFailureRunnable(RemoveItemRunnable parent, ListResult result)
	{
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run()
	{
		WeShopDetailPageView.showMessage(
				parent.clickListener.adapter.detailPage,
				WeShopDetailPageView.getActivity(
						parent.clickListener.adapter.detailPage),
				result.message);
	}
}
