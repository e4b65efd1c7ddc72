/*
 * Handles the shop detail WebView's callbacks. A load error becomes a toast posted through the
 * view's UI handler, and a page with a certificate error is cancelled. A finished page unblocks
 * network images and syncs cookies. A tapped link is routed three ways: the matching redirect host
 * goes to an installed app of one fixed package, a pass-through URL loads in the WebView, and
 * every other URL is consumed, with action-group links sent on again as an actionitems: URL.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3784638.view.WeShopAroundDetailView;

import java.util.List;

/**
 * 周边商家详情页面WebView监听器
 */
public final class AroundDetailWebViewClient extends WebViewClient {

    /**
     * Package-visible because AroundDetailErrorToast reads it to reach the activity when the toast
     * runs.
     */
    final WeShopAroundDetailView detailView;

    public AroundDetailWebViewClient(WeShopAroundDetailView detailView) {
        this.detailView = detailView;
    }

    /**
     * 捕获服务器错误信息，进行提示
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        // Only the description reaches the toast; the error code and failing URL are dropped.
        WeShopAroundDetailView.getUiHandler(this.detailView).post(
                new AroundDetailErrorToast(this, description));
    }

    /**
     * 证书有误时拒绝加载
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
        handler.cancel();
    }

    /**
     * 页面加载完成后允许加载网络图片，并同步Cookie
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        view.getSettings().setBlockNetworkImage(false);
        CookieSyncManager.getInstance().sync();
        super.onPageFinished(view, url);
    }

    /**
     * 处理页面内的链接跳转
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = false;
        // 解析url，判断url类型
        UrlAction result = ApiClient.handleUrl(WeShopAroundDetailView.getActivity(this.detailView), url);

        // 判断外部转向，转向淘宝
        if (url.startsWith("http://redirect.simba.taobao.com")) {

            // 使用淘宝客户端打开
            Uri uri = Uri.parse(url);
            Intent intentGotoView = new Intent(Intent.ACTION_VIEW, uri);
            // Lists every activity that can view the URI and looks for the one package. On the
            // first match the intent is pinned to it and started, and the loop stops, so
            // getPackage below is non-null only when an app was started.
            List<ResolveInfo> resolveList = WeShopAroundDetailView
                    .getActivity(this.detailView).getPackageManager()
                    .queryIntentActivities(intentGotoView, 0);
            for (ResolveInfo ri : resolveList) {
                if (ri.activityInfo.packageName.equals("com.taobao.taobao")) {
                    intentGotoView.setPackage(ri.activityInfo.packageName);
                    WeShopAroundDetailView.getActivity(this.detailView).startActivity(
                            intentGotoView);
                    break;
                }
            }
            // 客户端已打开时不让webview处理
            handled = intentGotoView.getPackage() != null;

        } else if (result.passThrough) {
            // 交给webview处理
            handled = false;
            // The super call's result is ignored; handled is already false.
            super.shouldOverrideUrlLoading(view, url);

        } else {

            // 处理actionItem指令
            if (result.type == UrlActionType.ACTIONGROUP) {
                // Action-group values must be decimal integers. The parsed id goes back to
                // handleUrl as an actionitems: URL, so the value "12" becomes "actionitems:12".
                int actionId = Integer.parseInt(result.value);
                ApiClient.handleUrl(WeShopAroundDetailView.getActivity(this.detailView),
                        "actionitems:" + actionId);
            }
            // Every URL reaching this branch is consumed, so the WebView never loads it itself.
            handled = true;
        }
        return handled;
    }

}
