/*
 * Shows a progress dialog as soon as it is built, loads a goods detail in the background, and in
 * onPostExecute dismisses the dialog and decides what to show. A failure shows an error on the
 * context, which must therefore be an Activity. A success refreshes the detail page already on
 * screen for the same ActionItem, or opens a new BaseActivity carrying the detail and the item's
 * ids.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopDetailPageView;

/**
 * Loads a goods detail. Started from the page that shows that item it shows the fresh detail in
 * place; from anywhere else it opens the page.
 */
public final class ContentLoadTask extends AsyncTask {
	private Context context;
	private ActionItem item;
	private InnerItem innerItem;
	private String plusParams;
	private ProgressDialogHelper dialog;

	/**
	 * Must be built on the UI thread, since the dialog is shown here; only onPostExecute dismisses
	 * it.
	 */
	public ContentLoadTask(Context context, ActionItem item, InnerItem innerItem, String plusParams) {
		this.context = context;
		this.item = item;
		this.innerItem = innerItem;
		// A null plusParams becomes empty, so the URL never contains the text "null".
		this.plusParams = plusParams == null ? "" : plusParams;
		dialog = ProgressDialogHelper.create(context);
		dialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			// Query order: the item's action parameters, then the extra ones, then the common
			// ones. item.cacheTime is passed through to the request.
			return new DetailInfo(HttpClient.request(context, UrlConfig.getServerUrl(context, item.host)
					+ "/weshop/goods/WsGoodsDetail." + UrlConfig.pageExtension + "?" + item.actionParam + plusParams
					+ UrlConfig.getCommonParams(context), item.cacheTime, true, false));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Dismissed first, so every branch below leaves the dialog closed.
		dialog.dismiss();
		DetailInfo detail = (DetailInfo) result;
		if (detail == null) {
			ActionLauncher.showError((Activity) context, context.getString(R.string.abnormal_exception), null);
		} else if (!detail.status.success) {
			ActionLauncher.showError((Activity) context, detail.status.message, detail.status);
		} else if (context instanceof BaseActivity && ((BaseActivity) context).actionItem == item
				&& ((BaseActivity) context).mainLayout.getChildAt(0) instanceof WeShopDetailPageView) {
			((WeShopDetailPageView) ((BaseActivity) context).mainLayout.getChildAt(0)).bind((BaseActivity) context,
					item, detail);
		} else {
			// The whole detail is put in the intent, so the new screen does not fetch it again.
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("DetailInfo", detail);
			intent.putExtra("ActionItem", item);
			intent.putExtra("ZID", item.zid);
			intent.putExtra("ActionID", item.actionId);
			intent.putExtra("SourceID", item.sourceId);
			intent.putExtra("ActionParam", item.actionParam);
			intent.putExtra("InnerItem", innerItem);
			context.startActivity(intent);
		}
	}
}
