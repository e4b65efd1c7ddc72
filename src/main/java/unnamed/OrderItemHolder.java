/*
 * Holds the views of one my-order row so `MyOrderAdapter` can rebind a recycled row without
 * calling `findViewById` again; the constructor argument is unused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3784638.view.WeShopMyOrderView;

public final class OrderItemHolder
{
    TextView titleText;
    TextView detailText;
    TextView subtitleText;
    TextView amountText;
    TextView countText;
    ImageView thumbImage;
    TextView firstActionButton;
    TextView secondActionButton;
    
    OrderItemHolder(final WeShopMyOrderView weShopMyOrderView) {
    }
}
