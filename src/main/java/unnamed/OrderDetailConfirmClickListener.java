/*
 * Click handler that launches its stored action item from the detail page's activity through
 * ActionLauncher, with null as the third argument; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.WeShopOrderDetailPage;

public final class OrderDetailConfirmClickListener implements View.OnClickListener {
   private ActionItem item;
   private WeShopOrderDetailPage page;

   public OrderDetailConfirmClickListener(WeShopOrderDetailPage page, ActionItem item) {
      this.page = page;
      this.item = item;
   }

   public final void onClick(View clicked) {
      ActionLauncher.launch(WeShopOrderDetailPage.getActivity(this.page), this.item, null);
   }
}
