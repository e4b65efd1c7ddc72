/*
 * Sends the typed message for the current conversation to the server and routes the outcome
 * through the view's handler. The URL is built from the server address, the conversation's query
 * text, the encoded message and common parameters, and requested through the HTTP client. A failed
 * status posts a toast of the server message, success posts an append of the returned item, and
 * any exception posts a generic server error.
 */
package unnamed;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

public final class MessageSendTask implements Runnable {
    final MessageSender owner;
    
    public MessageSendTask(MessageSender sender) {
        this.owner = sender;
    }
    
    public final void run() {
        try {
            final BaseActivity activity = WeShopMessageHistroyListView.getActivity(this.owner.historyView);
            final String query = WeShopMessageHistroyListView.getConversation(this.owner.historyView).query;
            // The message is read once here, so text typed after this point is not part of this
            // send.
            final String message = WeShopMessageHistroyListView.getInputBar(this.owner.historyView).getMessage();
            
            // query goes raw after "?", so it must already be encoded query text. Only message is
            // encoded, with the platform default charset.
            final String url = UrlConfig.getServerUrl(activity, "") + "/weshop/user/WsMsgAdd." + UrlConfig.pageExtension + "?" + query + "&Msg=" + URLEncoder.encode(message) + UrlConfig.getCommonParams(activity);
            final MessageSendResponse result = new MessageSendResponse(HttpClient.request(activity, url, 0, true, false));
            
            // The view is not touched here; each outcome is posted as its own task.
            if (!result.status.success) {
                WeShopMessageHistroyListView.getHandler(this.owner.historyView).post(new MessageToastTask(this, result));
            } else {
                WeShopMessageHistroyListView.getHandler(this.owner.historyView).post(new MessageAppendTask(this, result));
            }
        } catch (Exception e) {
            // Any exception, network included, shows the server error; the input keeps its text.
            e.printStackTrace();
            WeShopMessageHistroyListView.getHandler(this.owner.historyView).post(new Runnable() {
                public final void run() {
                    BaseActivity activity = WeShopMessageHistroyListView.getActivity(owner.historyView);
                    // The error text comes from the activity's string resources when the posted
                    // task runs.
                    WeShopMessageHistroyListView.showMessage(owner.historyView, activity, activity.getString(R.string.error_server));
                }
            });
        }
    }	
}
