/*
 * Asks before any WebView download. A dialog on the application's current context offers OK,
 * handled by DownloadConfirmListener with the download URL, or Cancel, handled by
 * DownloadCancelListener. The detail view passed to the constructor is not kept.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3784638.MyApplication;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopAroundDetailView;

public final class ShopDownloadListener implements DownloadListener {
    public ShopDownloadListener(WeShopAroundDetailView detailView) { }
    
    /**
     * 下载时弹出确认对话框
     */
    @Override
    public final void onDownloadStart(final String url, String userAgent,
            String contentDisposition, String mimetype, long contentLength) {
        // The dialog is built on MyApplication.currentContext, not the detail view, so that
        // context must be one that can show an AlertDialog.
        new AlertDialog.Builder(
                MyApplication.currentContext)
                .setIcon(R.drawable.common_logo_image)
                .setTitle(R.string.common_hint)
                .setMessage(R.string.contentview_open_hint)
                .setPositiveButton(R.string.common_ok,
                        new DownloadConfirmListener(this, url))
                .setNegativeButton(R.string.common_cancel,
                        new DownloadCancelListener(this)).show();
    }
    

}
