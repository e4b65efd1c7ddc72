/*
 * Serves as both the click handler of the personal center's options button and the result callback
 * for the screen that button opens. onClick starts OptionListActivity for a result with request
 * code 60234 and the isFromUserInfo flag set. onActivityResult closes the calling activity on
 * result code 10099 only.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.OptionListActivity;

/**
 * Opens the options screen from the personal center; a logout there (result 10099) closes the
 * personal center.
 */
public final class UserInfoOptionsListener implements View.OnClickListener, ActivityResultCallback {
	private BaseActivity activity;

	public UserInfoOptionsListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, OptionListActivity.class);
		intent.putExtra("isFromUserInfo", true);
		activity.startActivityForResult(intent, 60234);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked, so a 10099 result from any request that reaches this
		// callback finishes the activity.
		if (resultCode == 10099)
			activity.finish();
	}
}
