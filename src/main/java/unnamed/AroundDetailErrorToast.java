/*
 * Shows a long toast on the detail view's activity: the settings-error string, a colon and the
 * error text that AroundDetailWebViewClient received. The web client posts it through the view's
 * UI handler.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.Toast;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopAroundDetailView;

final class AroundDetailErrorToast implements Runnable {
    private AroundDetailWebViewClient client;
    private String message;
    
    /**
     * 显示捕获到服务器错误消息信息
     * @param client web视图客户端
     * @param message 服务器错误消息信息
     */
    AroundDetailErrorToast(AroundDetailWebViewClient client, String message) {
        this.client = client;
        this.message = message;
    }
    
    /**
     * 显示捕获到服务器错误消息
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public final void run() {
        Toast.makeText(
                WeShopAroundDetailView.getActivity(this.client.detailView),
                WeShopAroundDetailView.getActivity(this.client.detailView).
                getString(R.string.settings_error) + ": "
                        + this.message, Toast.LENGTH_LONG).show();
    }
}
