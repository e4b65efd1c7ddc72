package unnamed;

import cn.ralrotra.client3784638.view.WeShopLogisticView;

final class LogisticQueryThread implements Runnable
{
	final SelectLogisticClickListener parent;

	LogisticQueryThread(SelectLogisticClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		try
		{
			LogisticInfo info = ApiClient.getLogisticInfo(
					WeShopLogisticView.getActivity(parent.view), parent.item.actionParam);
			// The progress dialog is dismissed on success and on error. Only a successful query
			// posts an update.
			WeShopLogisticView.getProgressDialog(parent.view).dismiss();
			WeShopLogisticView.getHandler(parent.view).post(
					new LogisticUpdater(this, info));
		}
		catch (Exception e)
		{
			WeShopLogisticView.getProgressDialog(parent.view).dismiss();
			e.printStackTrace();
		}
	}
}
