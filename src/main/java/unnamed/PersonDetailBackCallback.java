/*
 * Back handler that has the hosting activity show the person detail data already held by the page,
 * without fetching it again.
 */
package unnamed;

import cn.ralrotra.client3784638.view.PersonDetailPageView;

public final class PersonDetailBackCallback
  implements BackListener
{
  private PersonDetailPageView detailView;

  public PersonDetailBackCallback(PersonDetailPageView detailView)
  {
    this.detailView = detailView;
  }

  @Override
  public final void onBack()
  {
    PersonDetailPageView.getActivity(this.detailView).showDetail(PersonDetailPageView.getDetailData(this.detailView));
  }
}
