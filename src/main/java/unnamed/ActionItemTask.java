/*
 * Fetches a shop's detail through ApiClient.getShopDetail, showing a progress dialog from
 * construction until the result arrives. Any exception becomes null. onPostExecute closes the
 * dialog and then shows one of two errors, adds a WeShopAroundDetailView to the container when
 * mode is negative, or starts BaseActivity with the ShopDetail, ActionItem and InnerItem extras.
 * Mode 1 starts that screen for a result with request code 60234.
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
import cn.ralrotra.client3784638.view.WeShopAroundDetailView;

/**
 * Loads a shop's detail in the background, then shows it in a new screen (mode 0), in one whose
 * result comes back to the calling activity (1), or inside the container (-1).
 */
public final class ActionItemTask extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private int shopId;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private ProgressDialogHelper progressDialog;

	/**
	 * The dialog is shown right here and closed only in onPostExecute, so build this on the UI
	 * thread and then call execute.
	 */
	public ActionItemTask(Context context, ActionItem actionItem, int mode, int shopId, InnerItem innerItem,
			LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.shopId = shopId;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		(this.progressDialog = ProgressDialogHelper.create(context)).show();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			return ApiClient.getShopDetail(context, shopId);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object o) {
		// Closed before branching, so the dialog goes away on every outcome.
		progressDialog.dismiss();
		ShopDetail detail = (ShopDetail) o;
		if (detail == null) {
			// context must be an Activity here, since both error paths cast it.
			ActionLauncher.showError((Activity) context, context.getString(R.string.error_server), null);
		} else if (!detail.status.success) {
			ActionLauncher.showError((Activity) context, detail.status.message, detail.status);
		} else if (mode < 0) {
			// Needs a BaseActivity context and a non-null container; ActionLauncher passes a
			// container exactly when the mode is negative.
			WeShopAroundDetailView view = new WeShopAroundDetailView((BaseActivity) context, detail);
			view.setLayoutParams(layoutParams);
			container.addView(view);
		} else {
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("ShopDetail", detail);
			intent.putExtra("ActionItem", actionItem);
			intent.putExtra("InnerItem", innerItem);
			if (mode == 1)
				((Activity) context).startActivityForResult(intent, 60234);
			else
				context.startActivity(intent);
		}
	}
}
