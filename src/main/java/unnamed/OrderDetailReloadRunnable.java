/*
 * Passes an activity result on to the order detail page and restarts the page's load task in the
 * background for one result code.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopOrderDetailPage;

final class OrderDetailReloadRunnable implements Runnable {
   private OrderDetailResultListener listener;
   private int resultCode;

   OrderDetailReloadRunnable(OrderDetailResultListener listener, int resultCode) {
      this.listener = listener;
      this.resultCode = resultCode;
   }

   /**
    * The page's load task is started on a new thread only when the result code is 60235.
    */
   public final void run() {
      // Any other result code does nothing and leaves the page as it was.
      if(this.resultCode == 60235) {
         (new Thread(WeShopOrderDetailPage.getLoadTask(this.listener.page))).start();
      }

   }
}
