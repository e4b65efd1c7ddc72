/*
 * Holds the title view of a coupon row; the constructor takes the order cart view but keeps
 * nothing from it.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3784638.view.WeShopOrderCartView;

/**
 * Row holder for the single title view of a coupon row.
 */
public final class CartCouponHolder {
   TextView titleView;

   CartCouponHolder(WeShopOrderCartView view) {
   }
}
