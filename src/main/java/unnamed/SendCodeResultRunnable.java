package unnamed;

import cn.ralrotra.client3784638.view.WeShopLoginView;

/**
 * Runs on the UI thread to show a failed send's message through the login view.
 */
final class SendCodeResultRunnable implements Runnable
{
	private SendCodeThread parent;
	private ListResult result;

	SendCodeResultRunnable(SendCodeThread parent, ListResult result)
	{
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run()
	{
		WeShopLoginView.showAlert(parent.parent.loginView, WeShopLoginView.getActivity(parent.parent.loginView), result.message);
	}
}
