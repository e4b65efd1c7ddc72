/*
 * Watches activity results for the order detail page and reloads the page off the main thread when
 * the matching request returns.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3784638.view.WeShopOrderDetailPage;

public final class OrderDetailResultListener implements ActivityResultCallback {
   final WeShopOrderDetailPage page;

   public OrderDetailResultListener(WeShopOrderDetailPage page) {
      this.page = page;
   }

   /**
    * Only request code 60234 is acted on, and its result code is passed on to the reload runnable.
    * All other results are ignored.
    */
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      if(requestCode == 60234) {
         // The reload runnable runs on its own thread, and that thread starts the load task on a
         // further thread.
         new Thread(new OrderDetailReloadRunnable(this, resultCode)).start();
      }

   }
}
