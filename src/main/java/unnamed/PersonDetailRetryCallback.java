/*
 * Retry handler that starts the person detail load again through PersonDetailPageView.loadDetail
 * with the page's activity.
 */
package unnamed;

import cn.ralrotra.client3784638.view.PersonDetailPageView;

public final class PersonDetailRetryCallback
  implements RetryListener
{
  private PersonDetailPageView detailView;

  public PersonDetailRetryCallback(PersonDetailPageView detailView)
  {
    this.detailView = detailView;
  }

  @Override
  public final void onRetry()
  {
    PersonDetailPageView.loadDetail(this.detailView, PersonDetailPageView.getActivity(this.detailView));
  }
}
