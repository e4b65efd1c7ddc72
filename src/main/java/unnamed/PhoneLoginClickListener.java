/*
 * Login button handler: it hides the keyboard, then runs LoginThread on a new thread so the login
 * work stays off the main thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener
{
	final WeShopLoginView loginView;

	public PhoneLoginClickListener(WeShopLoginView loginView)
	{
		this.loginView = loginView;
	}

	/**
	 * Hides the keyboard tied to the code field's window first, then logs in on a background
	 * thread.
	 */
	@Override
	public final void onClick(View v)
	{
		// 隐藏输入法
		WeShopLoginView.getInputManager(this.loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeText(this.loginView)
				.getWindowToken(), 0);

		// 登录
		new Thread(new LoginThread(this)).start();
	}
}
