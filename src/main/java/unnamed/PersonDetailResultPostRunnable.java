/*
 * Posted by PersonDetailLoadRunnable when the fetched detail reports failure. On the handler's
 * thread, it has the detail page view show that result's actions.
 */
package unnamed;

import cn.ralrotra.client3784638.view.PersonDetailPageView;

final class PersonDetailResultPostRunnable
  implements Runnable
{
  private PersonDetailLoadRunnable loadRunnable;
  private ListResult result;

  PersonDetailResultPostRunnable(PersonDetailLoadRunnable loadRunnable, ListResult result)
  {
    this.loadRunnable = loadRunnable;
    this.result = result;
  }

  @Override
  public final void run()
  {
    this.loadRunnable.detailView.showActions(PersonDetailPageView.getActivity(this.loadRunnable.detailView), this.result);
  }
}
