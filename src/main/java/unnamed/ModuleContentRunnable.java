/*
 * Shows a loaded module on its page in one of two modes. When the module data carries HTML, the
 * content layout is hidden and the web view renders that HTML against the server base URL.
 * Otherwise the native layout is shown, styled with the module's background, and filled by the
 * module renderer. Both branches end by refreshing the title bar.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.ModulePageView;

public final class ModuleContentRunnable
  implements Runnable
{
  private ModulePageView moduleView;

  public ModuleContentRunnable(ModulePageView moduleView)
  {
    this.moduleView = moduleView;
  }

  @Override
  public final void run()
  {
    if (!ModulePageView.getModuleData(this.moduleView).html.equals(""))
    {
      ModulePageView.getContentLayout(this.moduleView).setVisibility(View.GONE);
      ModulePageView.getWebView(this.moduleView).setVisibility(View.VISIBLE);
      ModulePageView.getWebView(this.moduleView).loadDataWithBaseURL(UrlConfig.getServerUrl(ModulePageView.getActivity(this.moduleView), ""), ModulePageView.getModuleData(this.moduleView).html, "text/html", "utf-8", "");
    }
    else
    {
      ModulePageView.getWebView(this.moduleView).setVisibility(View.GONE);
      ModulePageView.getContentLayout(this.moduleView).setVisibility(View.VISIBLE);
      // A color of 0 counts as unset, so the layout keeps its current background.
      if (ModulePageView.getModuleData(this.moduleView).backgroundColor != 0)
        ModulePageView.getContentLayout(this.moduleView).setBackgroundColor(ModulePageView.getModuleData(this.moduleView).backgroundColor);
      if ((ModulePageView.getModuleData(this.moduleView).backgroundImage != null) && (!ModulePageView.getModuleData(this.moduleView).backgroundImage.equals("")))
        new BackgroundImageTask(ModulePageView.getActivity(this.moduleView), ModulePageView.getContentLayout(this.moduleView), ModulePageView.getModuleData(this.moduleView).backgroundImage).execute();
      ModulePageView.getModuleRenderer(this.moduleView).render(ModulePageView.getModuleData(this.moduleView), ModulePageView.getActivity(this.moduleView));
      // In the HTML branch, ModuleWebViewClient.onPageFinished clears this flag instead.
      ModulePageView.setLoading(this.moduleView, false);
    }
    ModulePageView.refreshTitleBar(this.moduleView);
  }
}
