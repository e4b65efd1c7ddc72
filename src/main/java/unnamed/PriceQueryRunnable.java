/*
 * Builds the order-confirm request from the view's price query and runs it on the worker thread.
 * It posts a PriceRefreshTask with the parsed SubmitResult through the view's handler, because the
 * view must be changed on the UI thread. On failure the exception is only printed and nothing is
 * posted, so the view keeps its earlier prices.
 */
package unnamed;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.view.WeShopOrderSubmitView;

/**
 * On its own thread, asks the server to price the order with the chosen coupon and bonus, then
 * posts the answer to the view.
 */
final class PriceQueryRunnable implements Runnable {
	final PriceChoiceListener parent;

	PriceQueryRunnable(PriceChoiceListener parent) {
		this.parent = parent;
	}

	public final void run() {
		try {
			BaseActivity activity = WeShopOrderSubmitView.getActivity(parent.view);
			String url = UrlConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderConfirm." + UrlConfig.pageExtension
					+ "?" + WeShopOrderSubmitView.getPriceQuery(parent.view) + UrlConfig.getCommonParams(activity);
			SubmitResult result = new SubmitResult(HttpClient.request(activity, url, 0, true, false));
			WeShopOrderSubmitView.getHandler(parent.view).post(new PriceRefreshTask(this, result));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
