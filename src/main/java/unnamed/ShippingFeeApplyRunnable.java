/*
 * Applies a shipping-fee response to the order cart on the view's handler thread. The first
 * `CartItemInfo` of each item group is matched by index against the response entries, and the
 * matching entry's code sets its fee line. The adapter is then refreshed, the fee summed again and
 * the total rebuilt. A failed status only shows its message.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopOrderCartView;

import java.util.ArrayList;

final class ShippingFeeApplyRunnable implements Runnable
{
    private ShippingFeeResponse response;
    private ShippingFeeRunnable fetcher;
    
    ShippingFeeApplyRunnable(final ShippingFeeRunnable fetcher, final ShippingFeeResponse response) {
        this.fetcher = fetcher;
        this.response = response;
    }
    
    public final void run() {
        if (this.response.status.success) {
            for (int i = 0; i < this.fetcher.listener.view.itemGroups.size(); ++i) {
                // Only the first item of each group carries the fee line, so every group list must
                // be non-empty.
                final CartItemInfo cartItemInfo = (CartItemInfo)((ArrayList)this.fetcher.listener.view.itemGroups.get(i)).get(0);
                for (int j = 0; j < this.response.entries.size(); ++j) {
                    if (cartItemInfo.index == ((ShippingFeeEntry)this.response.entries.get(j)).index) {
                        // Codes -1 and 0 put the `shipping_fee` string in the title and the
                        // entry's message below it. Code 1 uses the message as the title and the
                        // fee's display string as the subtitle. Other codes leave the item as it
                        // was.
                        switch (((ShippingFeeEntry)this.response.entries.get(j)).data.code) {
                            case -1:
                            case 0: {
                                cartItemInfo.title = WeShopOrderCartView.activityOf(this.fetcher.listener.view).getResources().getString(R.string.shipping_fee);
                                cartItemInfo.subtitle = ((ShippingFeeEntry)this.response.entries.get(j)).data.message;
                                break;
                            }
                            case 1: {
                                cartItemInfo.title = ((ShippingFeeEntry)this.response.entries.get(j)).data.message;
                                cartItemInfo.subtitle = ((ShippingFeeEntry)this.response.entries.get(j)).data.fee.toDisplayString();
                                break;
                            }
                        }
                    }
                }
            }
            WeShopOrderCartView.adapterOf(this.fetcher.listener.view).notifyDataSetChanged();
            // Only entries with a positive code and a non-empty fee value add to the shipping fee,
            // which is the sum over the groups. Their value must parse as a double.
            WeShopOrderCartView.setShippingFee(this.fetcher.listener.view, 0);
            for (int k = 0; k < this.response.entries.size(); ++k) {
                final ShippingFeeData data = ((ShippingFeeEntry)this.response.entries.get(k)).data;
                if (data.code > 0 && data.fee != null && data.fee.value != null && !data.fee.value.equals("")) {
                    WeShopOrderCartView.setShippingFee(this.fetcher.listener.view, WeShopOrderCartView.shippingFeeOf(this.fetcher.listener.view) + Double.parseDouble(data.fee.value));
                }
            }
            // Total = subtotal − discount + shipping fee, formatted to two decimals after the
            // view's prefix. For example, 100 − 10 + 12.5 shows the prefix followed by "102.50".
            // `String.format` uses the default locale, so the decimal separator follows it.
            WeShopOrderCartView.totalViewOf(this.fetcher.listener.view).setText(WeShopOrderCartView.totalPrefixOf(this.fetcher.listener.view) + String.format("%.2f", WeShopOrderCartView.subtotalOf(this.fetcher.listener.view) - WeShopOrderCartView.discountOf(this.fetcher.listener.view) + WeShopOrderCartView.shippingFeeOf(this.fetcher.listener.view)));
        }
        else {
            WeShopOrderCartView.showMessage(this.fetcher.listener.view, WeShopOrderCartView.activityOf(this.fetcher.listener.view), this.response.status.message);
        }
    }
}
