/*
 * Caches the single text view of a coupon row for OrderSubmitAdapter.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3784638.view.WeShopOrderSubmitView;

public final class TextViewHolder {
   TextView text;

   TextViewHolder(WeShopOrderSubmitView view) {
   }
}
