/*
 * Click handler that opens the phone dialer with the shop's number filled in, starting it from the
 * detail view's activity, and does nothing when the number is empty.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3784638.view.WeShopAroundDetailView;

public final class DialPhoneClickListener
  implements View.OnClickListener
{
  private WeShopAroundDetailView detailView;
  private ShopDetail shopInfo;

  public DialPhoneClickListener(WeShopAroundDetailView detailView, ShopDetail shopInfo)
  {
    this.detailView = detailView;
    this.shopInfo = shopInfo;
  }

  @Override
  public final void onClick(View view)
  {
    // An empty string skips the dialer. A null phone would throw here, so the shop detail must
    // carry a non-null value.
    if (!this.shopInfo.phone.equals(""))
    {
      Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.shopInfo.phone));
      // ACTION_DIAL only fills in the number and places no call.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      WeShopAroundDetailView.getActivity(this.detailView).startActivity(intent);
    }
  }
}
