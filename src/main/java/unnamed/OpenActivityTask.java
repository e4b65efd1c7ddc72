/*
 * Fetches the user's info before opening an action. The constructor shows a progress dialog, and
 * doInBackground calls ApiClient.fetchUserInfo off the UI thread. onPostExecute then starts
 * BaseActivity with the user info and action details as extras, embeds a WeShopUserInfoView in the
 * given container, or reports an error, and then dismisses the dialog. The mode chooses which of
 * these happens on success.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.component.LayoutRelative;
import cn.ralrotra.client3784638.view.WeShopUserInfoView;

public final class OpenActivityTask extends AsyncTask {

	private Context context;
	private ActionItem item;
	private String plusParams;
	/**
	 * 0 calls startActivity and 1 calls startActivityForResult.
	 */
	private int mode;
	private InnerItem innerItem;
	/**
	 * The container and params are used only when the user info view is embedded.
	 */
	private LayoutRelative container;
	private RelativeLayout.LayoutParams params;
	private ProgressDialogHelper dialog;
	private UserInfoResult userInfo;
	private Intent intent;

	public OpenActivityTask(Context context,
			ActionItem actionItem, String plusParams,
			int mode, InnerItem innerItem, LayoutRelative layoutRelative,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.item = actionItem;
		this.plusParams = plusParams;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = layoutRelative;
		this.params = layoutParams;
		// Constructing the task shows the dialog at once; onPostExecute dismisses it in every
		// outcome.
		this.dialog = ProgressDialogHelper.create(context);
		this.dialog.show();
	}

	/**
	 * Exceptions are printed and swallowed, so on the first run userInfo stays null and
	 * onPostExecute reports the abnormal-exception message.
	 */
	private UserInfoResult loadUserInfo() {
		try {
			this.userInfo = ApiClient.fetchUserInfo(this.context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.userInfo;
	}

	protected final Object doInBackground(Object[] params) {
		return loadUserInfo();
	}

	// a negative mode embeds the user info view instead of starting an activity
	protected final void onPostExecute(Object result) {
		UserInfoResult userInfoResult = (UserInfoResult) result;
		// There are three outcomes: a null result shows a generic error, a failed status shows the
		// server's message with that status, and success goes on to the chosen mode.
		if (userInfoResult != null) {
			if (userInfoResult.status.success) {
				if (this.mode >= 0) {
					this.intent = new Intent(this.context,
							BaseActivity.class);
					this.intent.putExtra("UserInfo", this.userInfo);
					this.intent.putExtra("PlusParams", this.plusParams);
					this.intent.putExtra("ActionItem", this.item);
					this.intent.putExtra("ZID", this.item.zid);
					this.intent.putExtra("ActionID", this.item.actionId);
					this.intent.putExtra("SourceID", this.item.sourceId);
					this.intent.putExtra("ActionParam", this.item.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					// FLAG_ACTIVITY_NO_HISTORY is set only when the item is not marked for reuse.
					if (!this.item.keepInHistory)
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if (this.mode == 0)
						this.context.startActivity(this.intent);
					else if (this.mode == 1)
						((Activity) this.context).startActivityForResult(
								this.intent, 60234);
				} else {
					// The embedded view takes the given layout params and needs the context to be
					// a BaseActivity for showUserInfo.
					WeShopUserInfoView weShopUserInfoView = new WeShopUserInfoView(
							this.context);
					weShopUserInfoView.setLayoutParams(this.params);

					weShopUserInfoView.showUserInfo(
							(BaseActivity) this.context,
							this.userInfo, this.plusParams);
					this.container.addView(weShopUserInfoView);
				}
			} else
				ActionLauncher.showError((Activity) this.context, userInfoResult.status.message,
						userInfoResult.status);
		} else {
			ActionLauncher.showError((Activity) this.context,
					this.context.getString(R.string.abnormal_exception), null);
		}
		this.dialog.dismiss();
		super.onPostExecute(userInfoResult);
	}
}
