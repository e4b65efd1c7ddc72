/*
 * Reuses the BaseActivity screen, clears whatever page its intent added, and shows only a
 * LoginView.
 */
package cn.ralrotra.client3784638;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginView;

/**
 * Login with username and password.
 */
public class LoginActivity extends BaseActivity {
	/**
	 * Created on the thread that constructs the activity, and handed out through getHandler.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mainLayout.removeAllViews();

		mainLayout.addView(new LoginView(this, this));
	}

	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}
}
