/*
 * Fetches the order detail for the activity's action parameter and stores it on the page before
 * checking its status. On failure it posts an OrderDetailFailureShower to the page's handler. On
 * success it calls onOrderDetailLoaded directly, on the thread that runs this task.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopOrderDetailPage;

public final class OrderDetailLoader implements Runnable {
   final WeShopOrderDetailPage page;

   public OrderDetailLoader(WeShopOrderDetailPage page) {
      this.page = page;
   }

   public final void run() {
      try {
         WeShopOrderDetailPage.setOrderDetail(this.page, ApiClient.getOrderDetail(WeShopOrderDetailPage.getActivity(this.page), WeShopOrderDetailPage.getActivity(this.page).actionItem.actionParam));
         if(!WeShopOrderDetailPage.getOrderDetail(this.page).status.success) {
            WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailFailureShower(this));
         } else {
            this.page.onOrderDetailLoaded();
         }

      } catch (Exception e) {
         e.printStackTrace();
         // Any exception, including one thrown by onOrderDetailLoaded, is printed, and its message
         // is shown through OrderDetailErrorShower.
         WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailErrorShower(this, e));
      }
   }
}
