package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3784638.view.WeShopLoginView;

/**
 * Shows the status message as a toast and then finishes the login activity.
 */
final class LoginSuccessRunnable implements Runnable
{
	private LoginThread parent;
	private LoginResponse result;

	LoginSuccessRunnable(LoginThread parent, LoginResponse result)
	{
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run()
	{
		Toast.makeText(WeShopLoginView.getActivity(parent.parent.loginView),
				result.status.message, Toast.LENGTH_SHORT).show();
		WeShopLoginView.getActivity(parent.parent.loginView).finish();
	}
}
