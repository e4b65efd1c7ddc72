/*
 * Catches downloads that a web view starts and asks the user to confirm before anything happens.
 * The confirm listener gets the URL, and the cancel listener gets only this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3784638.MyApplication;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.ModulePageView;

public final class ModuleDownloadListener
  implements DownloadListener
{
  public ModuleDownloadListener(ModulePageView moduleView)
  {
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
  {
    // The dialog is built on the application-wide current context, not on the page's activity.
    new AlertDialog.Builder(MyApplication.currentContext).setIcon(R.drawable.common_logo_image).setTitle(R.string.common_hint).setMessage(R.string.contentview_open_hint).setPositiveButton(R.string.common_ok, new DownloadConfirmListener(this, url)).setNegativeButton(R.string.common_cancel, new DownloadCancelListener(this)).show();
  }
}
