/*
 * Sends the current item's id as a user action through ApiClient. Only when the response reports
 * success does it post a PersonalCenterUpdater to the view's handler. A failed status or any
 * exception leaves the view untouched, and exceptions are only printed.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopPersonalCenterView;

public final class PersonalCenterLoader implements Runnable {
   final WeShopPersonalCenterView view;

   public PersonalCenterLoader(WeShopPersonalCenterView view) {
      this.view = view;
   }

   public final void run() {
      try {
         ApiResponse response = ApiClient.postUserAction(WeShopPersonalCenterView.getActivity(this.view), WeShopPersonalCenterView.getUserState(this.view).currentItem.id);
         if(response.status.success) {
            WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterUpdater(this, response));
            return;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
