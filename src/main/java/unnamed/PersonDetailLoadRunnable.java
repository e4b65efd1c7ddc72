/*
 * Fetches a person detail page on a background thread. The page's loading flag skips overlapping
 * runs. The request uses the page info's URL, item id and params. A result marked unsuccessful is
 * posted to the page handler so its actions are shown, and success renders the layout template and
 * clears the flag. An exception clears the flag, dismisses the progress dialog and posts an error
 * dialog.
 */
package unnamed;

import cn.ralrotra.client3784638.view.PersonDetailPageView;

public final class PersonDetailLoadRunnable
  implements Runnable
{
  final PersonDetailPageView detailView;

  public PersonDetailLoadRunnable(PersonDetailPageView detailView)
  {
    this.detailView = detailView;
  }

  @Override
  public final void run()
  {
    if (!PersonDetailPageView.isLoading(this.detailView))
    {
      PersonDetailPageView.setLoading(this.detailView, true);
      ApiClient.log("AppDebug", "StartLoadingHtml");
      try
      {
        PersonDetailPageView.setDetailData(this.detailView, ApiClient.loadPersonDetail(PersonDetailPageView.getActivity(this.detailView), PersonDetailPageView.getPageInfo(this.detailView).requestUrl, PersonDetailPageView.getPageInfo(this.detailView).itemId, "", PersonDetailPageView.getPageInfo(this.detailView).params, 1, 0, "", "", 200, PersonDetailPageView.getPageInfo(this.detailView), true));
        ApiClient.log("AppDebug", "EndLoadingHtml");
        if (!PersonDetailPageView.getDetailData(this.detailView).result.success)
        {
          // On this path the loading flag and the progress dialog are left as they are.
          PersonDetailPageView.getHandler(this.detailView).post(new PersonDetailResultPostRunnable(this, PersonDetailPageView.getDetailData(this.detailView).result));
        }
        else
        {
          PersonDetailPageView.showContent(this.detailView, PersonDetailPageView.getActivity(this.detailView), PersonDetailPageView.getDetailData(this.detailView).layout.template);
          PersonDetailPageView.setLoading(this.detailView, false);
          PersonDetailPageView.getProgressDialog(this.detailView).dismiss();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
        PersonDetailPageView.setLoading(this.detailView, false);
        PersonDetailPageView.getProgressDialog(this.detailView).dismiss();
        PersonDetailPageView.getHandler(this.detailView).post(new PersonDetailErrorDialogRunnable(this, e));
      }
    }
  }
}
