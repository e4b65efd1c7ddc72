/*
 * Fetches payment details for an action in the background and stores the reply on the pay list
 * activity. When the reply succeeds, it starts the payment flow for the chosen pay type on the
 * main thread. doInBackground only makes the request; onPostExecute reads the stored reply back
 * from the activity, so the two steps share state through it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client3784638.PaylistActivity;

public final class PayAsyncTask extends AsyncTask<Object, Integer, Boolean> {
	
	final PaylistActivity activity;
	
	@Override
	protected final Boolean doInBackground(Object... params) {
		return queryPayStatus();
	}
	
	@Override
	protected final void onPostExecute(Boolean result) {
		if (result) {
			try {
				PaymentRequester paymentRequester;
				// Pay types 1 and 2 start a payment; any other value does nothing after a
				// successful query.
				switch (payType) {
					case 1:
						paymentRequester = new PaymentRequester();
						boolean success = paymentRequester.pay(
								PaylistActivity.getPayResponse(activity).payInfo, PaylistActivity.getHandler(activity),
								1, activity);
						// Only when the requester reports success is the old progress dialog
						// replaced with a paying dialog.
						if (success) {
							activity.dismissProgressDialog();
							PaylistActivity.setProgressDialog(activity, ApiClient.showProgress(activity, null,
								activity.getString(R.string.paying), false));
						}
						break;
					case 2:
						activity.dismissProgressDialog();
						String aliPayKey = PaylistActivity.getPayResponse(activity).payInfo;
						int ret_val = PayResultChecker.check(activity, null, null,
								aliPayKey, "00");
						// A non-zero result from the checker opens a prompt whose buttons offer to
						// install the payment plugin or to postpone.
						if (ret_val != 0) {
				            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				            builder.setIcon(R.drawable.common_logo_image)
				                .setTitle(R.string.common_hint)
				                .setMessage(R.string.pay_plugin_missing)
				                .setPositiveButton(R.string.pay_plugin_install, new PayCheckConfirmListener(this))
				                .setNegativeButton(R.string.pay_plugin_later, new PayCheckCancelListener(this));
				            builder.create().show();
						}
				}
			} catch (Exception e) {
				// Any exception while starting the payment becomes a short toast instead of
				// escaping the callback.
				Toast.makeText(activity, R.string.pay_start_error, Toast.LENGTH_SHORT).show();
			}
		}
		super.onPostExecute(result);
	}
	
	private Context context;
	
	private ActionItem actionItem;
	
	private int payType;
	
	public PayAsyncTask(PaylistActivity activity, ActionItem actionItem, Context context, int payType) {
		super();
		this.activity = activity;
		this.actionItem = actionItem;
		this.context = context;
		this.payType = payType;
	}
	
	private Boolean queryPayStatus() {
		try {
			// The third request argument is true only when the action's cache time is zero or
			// more, e.g. a cache time of -1 passes false.
			PaylistActivity.setPayResponse(activity, new PayResponse(HttpClient.request(context,
				UrlConfig.getServerUrl(context, actionItem.host) + "/pay/PayGet." + UrlConfig.pageExtension
						+ "?ActionID=" + actionItem.actionId
						+ "&SourceID=" + actionItem.sourceId + "&ZID=" + actionItem.zid + actionItem.extraParams
						+ "&PayType=" + payType
						+ "&UIControl=" + actionItem.uiControl + UrlConfig.getCommonParams(context),
						actionItem.cacheTime, actionItem.cacheTime >= 0, false))
			);
			return PaylistActivity.getPayResponse(activity).status.success;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

}
