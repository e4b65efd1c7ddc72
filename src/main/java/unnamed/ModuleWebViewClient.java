/*
 * Web view client for module pages. When a page finishes, it turns images back on and clears the
 * loading flag. It cancels loads with SSL errors and sends mailto, geo and tel links to outside
 * apps. Every other URL goes through ApiClient.handleUrl, and the web view loads it only on
 * pass-through.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3784638.view.ModulePageView;

public final class ModuleWebViewClient extends WebViewClient
{
  private ModulePageView moduleView;

  public ModuleWebViewClient(ModulePageView moduleView)
  {
    this.moduleView = moduleView;
  }

  @Override
  public final void onPageFinished(WebView view, String url)
  {
    ApiClient.log("AppDebug", "onPageFinished");
    super.onPageFinished(view, url);
    // Network images are re-enabled once the page is done, and cookies are then synced.
    view.getSettings().setBlockNetworkImage(false);
    view.getSettings().setLoadsImagesAutomatically(true);
    view.setVisibility(View.VISIBLE);
    ModulePageView.setLoading(this.moduleView, false);
    CookieSyncManager.getInstance().sync();
  }

  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    ApiClient.log("AppDebug", "onPageStarted:" + url);
  }

  @Override
  public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
  {
    handler.cancel();
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // Returning true marks the URL as handled, so the web view does not load it itself.
    boolean handled = true;
    if ((!url.startsWith("mailto:")) && (!url.startsWith("geo:")) && (!url.startsWith("tel:")))
    {
      UrlAction urlAction = ApiClient.handleUrl(ModulePageView.getActivity(this.moduleView), url);
      if (urlAction.passThrough)
      {
        // A pass-through load installs a back callback, so going back redraws the module title
        // bar.
        ModulePageView.getActivity(this.moduleView).backListener = new ModuleBackCallback(this.moduleView);
        super.shouldOverrideUrlLoading(view, url);
        handled = false;
      }
      else if (urlAction.type == UrlActionType.ACTIONGROUP)
      {
        // An action group is re-dispatched as an actionitems URL built from its numeric value. For
        // example, value 5 gives actionitems:5.
        ApiClient.handleUrl(ModulePageView.getActivity(this.moduleView), "actionitems:" + Integer.parseInt(urlAction.value));
      }
    }
    else
    {
      ModulePageView.getActivity(this.moduleView).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
    return handled;
  }
}
