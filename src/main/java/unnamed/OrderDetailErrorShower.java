/*
 * Posted by OrderDetailLoader when loading throws; when run, it shows the caught exception's
 * message through the page's error display, using the page's activity.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopOrderDetailPage;

final class OrderDetailErrorShower implements Runnable {
   private Exception error;
   private OrderDetailLoader loader;

   OrderDetailErrorShower(OrderDetailLoader loader, Exception error) {
      this.loader = loader;
      this.error = error;
   }

   public final void run() {
      WeShopOrderDetailPage.showError(this.loader.page, WeShopOrderDetailPage.getActivity(this.loader.page), this.error.getMessage());
   }
}
