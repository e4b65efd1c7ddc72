/*
 * Holds a count and a name; the name starts as an empty string, not null.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopOrderCartView;

public final class CartOptionInfo {
   public int count;
   String name;

   public CartOptionInfo(WeShopOrderCartView view) {
      this.name = "";
   }
}
