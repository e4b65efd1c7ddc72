/*
 * Shows the status message stored on the order detail page as an error, using the page's activity.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopOrderDetailPage;

final class OrderDetailFailureShower implements Runnable {
   private OrderDetailLoader loader;

   OrderDetailFailureShower(OrderDetailLoader loader) {
      this.loader = loader;
   }

   /**
    * Shows the stored detail's status message as an error. It is posted after a load whose status
    * failed.
    */
   public final void run() {
      // The page must already hold its order detail; this reads that stored detail, not a value
      // passed in.
      WeShopOrderDetailPage.showError(this.loader.page, WeShopOrderDetailPage.getActivity(this.loader.page), WeShopOrderDetailPage.getOrderDetail(this.loader.page).status.message);
   }
}
