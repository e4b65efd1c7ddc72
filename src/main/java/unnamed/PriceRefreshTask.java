/*
 * Applies a price query result to the order submit view. A failed status only shows its message.
 * Success stores the result and then handles the coupon and the bonus in turn, each swapping the
 * old discount for the new amount and rewriting the total.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopOrderSubmitView;

final class PriceRefreshTask implements Runnable {
   private PriceQueryRunnable priceQuery;
   private SubmitResult result;

   PriceRefreshTask(PriceQueryRunnable priceQuery, SubmitResult result) {
      this.priceQuery = priceQuery;
      this.result = result;
   }

   public final void run() {
      // Nothing is stored on failure, so the view keeps its earlier result and discounts.
      if(!this.result.status.success) {
         WeShopOrderSubmitView.showError(this.priceQuery.parent.view, WeShopOrderSubmitView.getActivity(this.priceQuery.parent.view), this.result.status.message);
      } else {
         WeShopOrderSubmitView.setSubmitResult(this.priceQuery.parent.view, this.result);
         // The coupon is applied only when there is at least one coupon, a selected one, and a
         // non-empty amount; otherwise the coupon discount and the total stay as they were.
         if(this.result.coupon.count > 0 && this.result.coupon.selected != null && this.result.coupon.selected.amount != null && !this.result.coupon.selected.amount.equals("")) {
            // removeDiscount must get the old amount before setCouponDiscount replaces it; in the
            // other order, the old amount would never be passed to removeDiscount.
            WeShopOrderSubmitView.removeDiscount(this.priceQuery.parent.view, WeShopOrderSubmitView.getCouponDiscount(this.priceQuery.parent.view));
            // Double.parseDouble throws NumberFormatException on a non-numeric amount, and nothing
            // in this method catches it.
            WeShopOrderSubmitView.setCouponDiscount(this.priceQuery.parent.view, Double.parseDouble(this.result.coupon.selected.amount));
            WeShopOrderSubmitView.applyDiscount(this.priceQuery.parent.view, WeShopOrderSubmitView.getCouponDiscount(this.priceQuery.parent.view));
            // The total is shown as the currency symbol plus two decimals, so 85.5 becomes the
            // symbol and 85.50.
            WeShopOrderSubmitView.getTotalView(this.priceQuery.parent.view).setText(WeShopOrderSubmitView.getCurrencySymbol(this.priceQuery.parent.view) + String.format("%.2f", new Object[]{Double.valueOf(WeShopOrderSubmitView.getTotal(this.priceQuery.parent.view))}));
         }

         // The bonus needs a non-null bonus, a selected entry and a non-empty amount, with no
         // count check. It runs after the coupon step, so its total text overwrites the coupon's.
         if(this.result.bonus != null && this.result.bonus.selected != null && !this.result.bonus.selected.amount.equals("")) {
            WeShopOrderSubmitView.removeDiscount(this.priceQuery.parent.view, WeShopOrderSubmitView.getExtraDiscount(this.priceQuery.parent.view));
            WeShopOrderSubmitView.setExtraDiscount(this.priceQuery.parent.view, Double.parseDouble(this.result.bonus.selected.amount));
            WeShopOrderSubmitView.applyDiscount(this.priceQuery.parent.view, WeShopOrderSubmitView.getExtraDiscount(this.priceQuery.parent.view));
            WeShopOrderSubmitView.getTotalView(this.priceQuery.parent.view).setText(WeShopOrderSubmitView.getCurrencySymbol(this.priceQuery.parent.view) + String.format("%.2f", new Object[]{Double.valueOf(WeShopOrderSubmitView.getTotal(this.priceQuery.parent.view))}));
         }
      }

   }
}
