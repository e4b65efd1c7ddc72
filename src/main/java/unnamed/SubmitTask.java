/*
 * Sends an evaluation off the UI thread and posts its outcome back through the view's UI handler.
 * With submitByApi it calls ApiClient. Otherwise it builds an order-finish URL and reads the
 * StatusInfo field of the reply. Success, a failed status and any exception each post a different
 * runnable, because toasts, alerts and finishing the activity must run on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitTask implements Runnable {
    final SubmitClickListener listener;
    private String picIds;


    SubmitTask(SubmitClickListener listener, String picIds) {
        this.listener = listener;
        this.picIds = picIds;
    }

    @Override
    public final void run() {
        try {
            String msg = WeShopEvaluationView.getMessageInput(listener.view).getText().toString();
            // A blank message with pictures becomes the pic_grade string. A blank message with no
            // pictures is sent empty.
            if (msg.equals("") && !this.picIds.equals("")) {
                msg = WeShopEvaluationView.getActivity(listener.view).getString(R.string.pic_grade);
            }
            if (listener.actionItem.submitByApi) {
                SubmitResult result = ApiClient.submitEvaluation(WeShopEvaluationView.getActivity(listener.view), 0L, msg, 0L, 0L, 0L, this.picIds, WeShopEvaluationView.getOrderParams(listener.view));
                if (!result.status.success) {
                    WeShopEvaluationView.getUiHandler(listener.view).post(new SubmitApiFailureRunnable(this, result));
                } else {

                    WeShopEvaluationView.getUiHandler(listener.view).post(new SubmitFinishRunnable(this));
                }
            } else {
                BaseActivity activity = WeShopEvaluationView.getActivity(listener.view);
                String orderInfo = WeShopEvaluationView.getOrderParams(listener.view);
                String pictureInfo = this.picIds;
                // URLEncoder turns the ids "12,34," into "12%2C34%2C" and spaces in the message
                // into "+". The order parameters are added as they are.
                String submitUrl = UrlConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderFinish." + UrlConfig.pageExtension + "?" + orderInfo + "&" +
                        "msg=" + URLEncoder.encode(msg) + "&" +
                        "PicIds=" + URLEncoder.encode(pictureInfo) + UrlConfig.getCommonParams(activity);
                ListResult result = new ListResult(HttpClient.request(activity, submitUrl, 0, true, false).getJsonField("StatusInfo"));
                if (!result.success) {
                    WeShopEvaluationView.getUiHandler(listener.view).post(new SubmitFailureRunnable(this, result));
                } else {
                    WeShopEvaluationView.getUiHandler(listener.view).post(new SubmitDoneRunnable(this));
                }
            }
        } catch (Exception e) {
            // An exception from either path ends in an alert with the exception's message.
            WeShopEvaluationView.getUiHandler(listener.view).post(new SubmitErrorRunnable(this, e));
        }
    }
}
