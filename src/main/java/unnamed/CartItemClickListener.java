package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the coupon dialog for one cart item's group.
 */
final class CartItemClickListener implements View.OnClickListener {
   private CartItem item;
   private OrderCartAdapter outer;

   CartItemClickListener(OrderCartAdapter outer, CartItem item) {
      this.outer = outer;
      this.item = item;
   }

   /**
    * Passes the group's info list and coupon list taken from the view's maps at click time.
    */
   public final void onClick(View clicked) {
      WeShopOrderCartView.showCouponDialog(this.outer.view, this.item.groupId, (List)this.outer.view.infoMap.get(Integer.valueOf(this.item.groupId)), (ArrayList)this.outer.view.couponMap.get(Integer.valueOf(this.item.groupId)));
   }
}
