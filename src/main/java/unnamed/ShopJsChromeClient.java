package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3784638.MyApplication;
import cn.ralrotra.client3784638.MyWebChromeClient;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopAroundDetailView;

/**
 * Shows JavaScript alerts from the shop page as native dialogs.
 */
public final class ShopJsChromeClient extends MyWebChromeClient
{
  public ShopJsChromeClient(WeShopAroundDetailView paramWeShopAroundDetailView, WebChromeClient paramWebChromeClient)
  {
    super(paramWebChromeClient);
  }

  @Override
  public final boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
  {
    // Built on the app-wide current context, not the detail view's activity.
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(MyApplication.currentContext).setTitle(R.string.common_hint).setMessage(paramString2).setNegativeButton(R.string.close, new ShopAlertCloseListener(this));
    localBuilder.setCancelable(true);
    localBuilder.create();
    localBuilder.show();
    // The JS result is cancelled at once, so the page does not wait for the dialog.
    paramJsResult.cancel();
    // Returning true means the WebView shows no dialog of its own.
    return true;
  }
}
