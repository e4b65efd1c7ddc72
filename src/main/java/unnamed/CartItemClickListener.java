/*
 * Opens the coupon dialog for one cart group on click. It passes the item's group id and that
 * group's info and coupon lists, which it reads from the view's maps at click time rather than
 * when the listener was made.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

final class CartItemClickListener implements View.OnClickListener {
   private CartItem item;
   private OrderCartAdapter adapter;

   CartItemClickListener(OrderCartAdapter adapter, CartItem item) {
      this.adapter = adapter;
      this.item = item;
   }

   public final void onClick(View clicked) {
      WeShopOrderCartView.showCouponDialog(this.adapter.view, this.item.groupId, (List)this.adapter.view.infoMap.get(Integer.valueOf(this.item.groupId)), (ArrayList)this.adapter.view.couponMap.get(Integer.valueOf(this.item.groupId)));
   }
}
