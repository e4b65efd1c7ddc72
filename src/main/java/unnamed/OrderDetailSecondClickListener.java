/*
 * Click handler for the second action of the current order detail. It reads index 1 at click time,
 * so the detail needs at least two actions.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.WeShopOrderDetailPage;

public final class OrderDetailSecondClickListener implements View.OnClickListener {
   private WeShopOrderDetailPage page;

   public OrderDetailSecondClickListener(WeShopOrderDetailPage page) {
      this.page = page;
   }

   public final void onClick(View clicked) {
      ((ActionItem)WeShopOrderDetailPage.getOrderDetail(this.page).actions.get(1)).needsConfirm = false;
      // needsConfirm was cleared on the same object just before this call, so the launch gets the
      // action with the flag off, and the flag stays off afterwards.
      ActionLauncher.launch(WeShopOrderDetailPage.getActivity(this.page), (ActionItem)WeShopOrderDetailPage.getOrderDetail(this.page).actions.get(1), null);
   }
}
