/*
 * Runs an order submission as an AsyncTask. The constructor shows a progress dialog,
 * doInBackground sends the view's price query with the order's receiver id and identity, and
 * onPostExecute dismisses the dialog and then reports an error or starts the next page. Any
 * exception in the request becomes null and is reported with the abnormal_exception text.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.WeShopPayActivity;
import cn.ralrotra.client3784638.view.WeShopOrderSubmitView;

/**
 * Places the order of a goods bought at once, then opens the payment, or the done page when
 * nothing is to be paid now.
 */
public final class BuyNowSubmitTask extends AsyncTask {
	private final WeShopOrderSubmitView view;
	private final BaseActivity activity;
	private final ProgressDialogHelper dialog;

	public BuyNowSubmitTask(WeShopOrderSubmitView view) {
		this.view = view;
		this.activity = WeShopOrderSubmitView.getActivity(view);
		// The dialog is shown in the constructor, so the task must be created on the UI thread.
		dialog = ProgressDialogHelper.create(activity);
		dialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			OrderSubmitResult order = WeShopOrderSubmitView.getOrder(view);
			String url = UrlConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderSubmit." + UrlConfig.pageExtension
					+ "?" + WeShopOrderSubmitView.getPriceQuery(view) + "&ReceiverId=" + order.receiver.receiverId
					+ "&OrderIdentity=" + order.orderIdentity + UrlConfig.getCommonParams(activity);
			return new SubmitResult(HttpClient.request(activity, url, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object obj) {
		dialog.dismiss();
		SubmitResult result = (SubmitResult) obj;
		if (result == null)
			ActionLauncher.showError(activity, activity.getString(R.string.abnormal_exception), null);
		else if (!result.status.success)
			ActionLauncher.showError(activity, result.status.message, result.status);
		else {
			// The activity's result is set before the next page starts, so it is already in place
			// whenever this activity finishes.
			activity.setResult(10009, new Intent());
			Intent intent;
			// needsPayment picks the next page: the pay activity gets the TIDs and pay type list,
			// otherwise BaseActivity gets the buyok flag and a bare ActionItem of type 200003;
			// both are started with request code 60234.
			if (result.needsPayment) {
				intent = new Intent(activity, WeShopPayActivity.class);
				intent.putExtra("TIDs", result.tids);
				intent.putExtra("PayTypeList", result.payTypeList);
			} else {
				intent = new Intent(activity, BaseActivity.class);
				ActionItem item = new ActionItem();
				item.actionType = 200003;
				intent.putExtra("buyok", true);
				intent.putExtra("ActionItem", item);
			}
			activity.startActivityForResult(intent, 60234);
		}
	}
}
