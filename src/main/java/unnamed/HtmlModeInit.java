/*
 * Sets up HTML mode for a WebLoadTask. It clears lastUrl, takes the start URL from webModeInfo,
 * and stores the toolbar and its buttons on the activity. Then it wires or hides the toolbar
 * controls depending on showToolbar, configures the WebView and its clients, and loads the URL.
 * Every listener created here is given this object, which is how it reaches the task and the
 * activity.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client3784638.HtmlModeActivity;
import cn.ralrotra.client3784638.JavascriptInterface;
import cn.ralrotra.client3784638.R;

final class HtmlModeInit implements Runnable
{
  final WebLoadTask task;

  HtmlModeInit(WebLoadTask task)
  {
    this.task = task;
  }

  public final void run()
  {
    this.task.activity.lastUrl = "";
    // The start URL comes from webModeInfo and is the one loadUrl uses at the end of run.
    this.task.activity.url = this.task.activity.webModeInfo.url;
    HtmlModeActivity.setToolbar(this.task.activity, (LinearLayout)this.task.activity.findViewById(R.id.html_toolbar));
    HtmlModeActivity.setBackButton(this.task.activity, (ImageView)this.task.activity.findViewById(R.id.html_back));
    HtmlModeActivity.setForwardButton(this.task.activity, (ImageView)this.task.activity.findViewById(R.id.html_forward));
    HtmlModeActivity.setMenuButton(this.task.activity, (ImageView)this.task.activity.findViewById(R.id.html_menu));
    HtmlModeActivity.setRefreshButton(this.task.activity, (ImageView)this.task.activity.findViewById(R.id.html_refresh));
    HtmlModeActivity.setStopButton(this.task.activity, (ImageView)this.task.activity.findViewById(R.id.html_stop));
    HtmlModeActivity.setHomeButton(this.task.activity, (ImageView)this.task.activity.findViewById(R.id.html_home));
    // The home button is always hidden here, whatever showToolbar says.
    HtmlModeActivity.getHomeButton(this.task.activity).setVisibility(View.GONE);
    // With the toolbar on, back, forward, refresh and stop get click handlers, and the menu button
    // gets a drag touch handler. With it off, stop, menu and the whole toolbar are hidden.
    if (this.task.activity.webModeInfo.showToolbar)
    {
      HtmlModeActivity.getBackButton(this.task.activity).setOnClickListener(new HtmlBackClickListener(this));
      HtmlModeActivity.getForwardButton(this.task.activity).setOnClickListener(new HtmlForwardClickListener(this));
      HtmlModeActivity.getRefreshButton(this.task.activity).setOnClickListener(new HtmlRefreshClickListener(this));
      HtmlModeActivity.getStopButton(this.task.activity).setOnClickListener(new HtmlStopClickListener(this));
      HtmlModeActivity.getStopButton(this.task.activity).setOnTouchListener(new HtmlTouchListener(this));
      HtmlModeActivity.getMenuButton(this.task.activity).setOnTouchListener(new FloatingDragTouchListener(this));
    }
    else
    {
      HtmlModeActivity.getStopButton(this.task.activity).setVisibility(View.GONE);
      HtmlModeActivity.getMenuButton(this.task.activity).setVisibility(View.GONE);
      HtmlModeActivity.getToolbar(this.task.activity).setVisibility(View.GONE);
    }
    this.task.activity.webView = ((WebView)this.task.activity.findViewById(R.id.html_webview));
    // JavaScript must stay enabled for page scripts to reach the "zhuievent" interface added
    // below.
    this.task.activity.webView.getSettings().setJavaScriptEnabled(true);
    this.task.activity.webView.getSettings().setSaveFormData(false);
    this.task.activity.webView.getSettings().setSavePassword(false);
    this.task.activity.webView.getSettings().setSupportZoom(false);
    this.task.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    this.task.activity.webView.requestFocus(View.FOCUS_DOWN);
    this.task.activity.webView.getSettings().setDatabaseEnabled(true);
    this.task.activity.webView.getSettings().setDomStorageEnabled(true);
    // The chrome client wraps a fresh default WebChromeClient.
    this.task.activity.webView.setWebChromeClient(new HtmlFileChooserChromeClient(this, new WebChromeClient()));
    this.task.activity.webView.setOnTouchListener(new HtmlTouchFocusListener(this));
    this.task.activity.webView.setDownloadListener(new HtmlDownloadListener(this));
    this.task.activity.webView.getSettings().setSupportMultipleWindows(false);
    this.task.activity.webView.getSettings().setUseWideViewPort(true);
    this.task.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    this.task.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    // Exposes a JavascriptInterface bound to the activity to pages under the name "zhuievent".
    this.task.activity.webView.addJavascriptInterface(new JavascriptInterface(this.task.activity), "zhuievent");
    this.task.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
    // Network images start out blocked, and this method does not unblock them.
    this.task.activity.webView.getSettings().setBlockNetworkImage(true);
    // Comes last so that every setting and client above applies to the first load.
    this.task.activity.webView.loadUrl(this.task.activity.url);
    ApiClient.log("ZhuiDebug", this.task.activity.url);
  }
}
