/*
 * Holds an amount and a value as strings; the view argument is not kept.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopOrderSubmitView;

public final class SubmitPriceInfo {
   public String amount;
   public String value;

   public SubmitPriceInfo(WeShopOrderSubmitView view) {
   }
}
