/*
 * Holds a title, subtitle and index; the view argument is unused.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopOrderCartView;

public final class CartItemInfo {
   public int index;
   public String subtitle;
   public String title;

   public CartItemInfo(WeShopOrderCartView view) {
   }
}
