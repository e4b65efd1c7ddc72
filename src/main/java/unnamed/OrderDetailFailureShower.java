package unnamed;

import cn.ralrotra.client3784638.view.WeShopOrderDetailPage;

final class OrderDetailFailureShower implements Runnable {
   private OrderDetailLoader outer;

   OrderDetailFailureShower(OrderDetailLoader outer) {
      this.outer = outer;
   }

   /**
    * Shows the stored detail's status message as an error. It is posted after a load whose status
    * failed.
    */
   public final void run() {
      WeShopOrderDetailPage.showError(this.outer.page, WeShopOrderDetailPage.getActivity(this.outer.page), WeShopOrderDetailPage.getOrderDetail(this.outer.page).status.message);
   }
}
