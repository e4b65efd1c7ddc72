package unnamed;

import cn.ralrotra.client3784638.view.WeShopOrderDetailPage;

final class OrderDetailReloadRunnable implements Runnable {
   private OrderDetailResultListener outer;
   private int requestCode;

   OrderDetailReloadRunnable(OrderDetailResultListener outer, int requestCode) {
      this.outer = outer;
      this.requestCode = requestCode;
   }

   /**
    * The page's load task is started on a new thread only when the code is 60235.
    */
   public final void run() {
      if(this.requestCode == 60235) {
         (new Thread(WeShopOrderDetailPage.getLoadTask(this.outer.page))).start();
      }

   }
}
