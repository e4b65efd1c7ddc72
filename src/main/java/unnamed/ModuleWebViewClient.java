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

/**
 * Web client for the module page. It sends mail, map and phone links to other apps and routes
 * other links through ApiClient.
 */
public final class ModuleWebViewClient extends WebViewClient
{
  private ModulePageView moduleView;

  public ModuleWebViewClient(ModulePageView paramModulePageView)
  {
    this.moduleView = paramModulePageView;
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    ApiClient.log("AppDebug", "onPageFinished");
    super.onPageFinished(paramWebView, paramString);
    // Network images are allowed only once the page has finished.
    paramWebView.getSettings().setBlockNetworkImage(false);
    paramWebView.getSettings().setLoadsImagesAutomatically(true);
    // The view is shown and the loading flag cleared only after the page finished.
    paramWebView.setVisibility(View.VISIBLE);
    ModulePageView.setLoading(this.moduleView, false);
    // Pushes cookies to persistent storage.
    CookieSyncManager.getInstance().sync();
  }

  @Override
  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    ApiClient.log("AppDebug", "onPageStarted:" + paramString);
  }

  @Override
  public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
  {
    // Any SSL error cancels the load.
    paramSslErrorHandler.cancel();
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    boolean bool = true;
    // mailto:, geo: and tel: links open in other apps through ACTION_VIEW.
    if ((!paramString.startsWith("mailto:")) && (!paramString.startsWith("geo:")) && (!paramString.startsWith("tel:")))
    {
      UrlAction localUrlAction = ApiClient.handleUrl(ModulePageView.getActivity(this.moduleView), paramString);
      // passThrough lets the WebView load the URL itself, so false is returned.
      if (localUrlAction.passThrough)
      {
        ModulePageView.getActivity(this.moduleView).backListener = new ModuleBackCallback(this.moduleView);
        super.shouldOverrideUrlLoading(paramWebView, paramString);
        bool = false;
      }
      else if (localUrlAction.type == UrlActionType.ACTIONGROUP)
      {
        // The group value must parse as an integer. It is re-dispatched as a URL, e.g. 12 becomes
        // "actionitems:12".
        ApiClient.handleUrl(ModulePageView.getActivity(this.moduleView), "actionitems:" + Integer.parseInt(localUrlAction.value));
      }
    }
    else
    {
      ModulePageView.getActivity(this.moduleView).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(paramString)));
    }
    // True keeps the WebView from loading the URL.
    return bool;
  }
}
