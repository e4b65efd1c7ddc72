package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3784638.MyApplication;
import cn.ralrotra.client3784638.view.ModulePageView;

/**
 * Asks for confirmation before any download started from the module page.
 */
public final class ModuleDownloadListener
  implements DownloadListener
{
  public ModuleDownloadListener(ModulePageView paramModulePageView)
  {
  }

  @Override
  public final void onDownloadStart(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong)
  {
    // Only the URL reaches the confirm handler. MIME type, length and the other arguments are
    // dropped.
    new AlertDialog.Builder(MyApplication.currentContext).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmListener(this, paramString1)).setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
  }
}
