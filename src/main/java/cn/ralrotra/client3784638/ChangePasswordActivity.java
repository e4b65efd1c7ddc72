/*
 * Hosts a ChangePasswordView in place of BaseActivity's layout content and exposes, through
 * getHandler, a Handler created together with the activity.
 */
package cn.ralrotra.client3784638;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordView;

public class ChangePasswordActivity extends BaseActivity {
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mainLayout.removeAllViews();

		mainLayout.addView(new ChangePasswordView(this, this));

	}

	public Handler getHandler() {
		return handler;
	}
}
