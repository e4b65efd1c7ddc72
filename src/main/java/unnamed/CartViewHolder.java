/*
 * Caches one cart row's child views for reuse. Group rows set only titleView, priceView and
 * commentInput, and goods rows set the others, so the adapter tells the layouts apart by which
 * fields are null.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.view.WeShopOrderCartView;

public final class CartViewHolder {
   TextView actionView;
   RelativeLayout extraContainer;
   TextView extraValueView;
   TextView extraView;
   TextView nameView;
   TextView countView;
   LinearLayout optionsLayout;
   RelativeLayout optionsContainer;
   TextView discountView;
   TextView priceView;
   EditText commentInput;
   /**
    * Kept so the adapter can detach this row's previous watcher before it attaches one for the new
    * item.
    */
   SellerCommentWatcher commentWatcher;
   TextView subtotalView;
   TextView tagView;
   TextView titleView;

   CartViewHolder(WeShopOrderCartView view) {
   }
}
