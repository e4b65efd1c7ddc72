/*
 * Reuses the BaseActivity screen but clears any page its intent added and shows only a
 * ManageAccountView.
 */
package cn.ralrotra.client3784638;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountView;

/**
 * The account entries: change username or password, log in with another account, user info.
 */
public class ManageAccountActivity extends BaseActivity {
	public ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mainLayout.removeAllViews();

		mainLayout.addView(new ManageAccountView(this, this));
	}
}
