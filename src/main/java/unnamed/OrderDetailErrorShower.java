package unnamed;

import cn.ralrotra.client3784638.view.WeShopOrderDetailPage;

final class OrderDetailErrorShower implements Runnable {
   private Exception error;
   private OrderDetailLoader outer;

   OrderDetailErrorShower(OrderDetailLoader outer, Exception error) {
      this.outer = outer;
      this.error = error;
   }

   public final void run() {
      // Shows the exception's message as an error. For some exceptions getMessage returns null.
      WeShopOrderDetailPage.showError(this.outer.page, WeShopOrderDetailPage.getActivity(this.outer.page), this.error.getMessage());
   }
}
