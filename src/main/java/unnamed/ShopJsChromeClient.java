/*
 * Chrome client for the shop detail web view. It passes the given client to its base class and
 * replaces JavaScript alerts with a native dialog that shows the message and a close button.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3784638.MyApplication;
import cn.ralrotra.client3784638.MyWebChromeClient;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopAroundDetailView;

public final class ShopJsChromeClient extends MyWebChromeClient
{
  public ShopJsChromeClient(WeShopAroundDetailView detailView, WebChromeClient client)
  {
    super(client);
  }

  @Override
  public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentContext).setTitle(R.string.common_hint).setMessage(message).setNegativeButton(R.string.close, new ShopAlertCloseListener(this));
    builder.setCancelable(true);
    builder.create();
    builder.show();
    // The JS result is cancelled at once, so the script resumes without waiting for the dialog to
    // close.
    result.cancel();
    return true;
  }
}
