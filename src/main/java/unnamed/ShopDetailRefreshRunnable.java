/*
 * Fills the shop detail screen from the detail held by the view, and does nothing when that detail
 * is null. Each text field is set only when its value is non-empty, so an empty value leaves what
 * the widget showed before. Hours and phone show fallback text instead, and an empty name sets a
 * fixed screen title. It also fetches the logo, loads the shop page into the web view and sets the
 * discount badge.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopAroundDetailView;

public final class ShopDetailRefreshRunnable
  implements Runnable
{
  private WeShopAroundDetailView detailView;

  public ShopDetailRefreshRunnable(WeShopAroundDetailView detailView)
  {
    this.detailView = detailView;
  }

  @Override
  public final void run()
  {
    if (WeShopAroundDetailView.getShopDetail(this.detailView) != null)
    {
      // Every string field is compared with equals, so each must be non-null once the detail is
      // present.
      if (!WeShopAroundDetailView.getShopDetail(this.detailView).name.equals(""))
      {
        // A non-empty name fills both the name text and the title bar.
        WeShopAroundDetailView.getNameText(this.detailView).setText(WeShopAroundDetailView.getShopDetail(this.detailView).name);
        WeShopAroundDetailView.getActivity(this.detailView).setTitleBar(WeShopAroundDetailView.getShopDetail(this.detailView).name, null);
      }
      else
        WeShopAroundDetailView.getActivity(this.detailView).setTitle(R.string.weshoparound_detail_title);
      // With a logo URL, the activity's image loader fetches it into the logo view and passes the
      // activity's default image along.
      if (!WeShopAroundDetailView.getShopDetail(this.detailView).logoUrl.equals(""))
        WeShopAroundDetailView.getActivity(this.detailView).imageLoader.loadImage(WeShopAroundDetailView.getActivity(this.detailView), WeShopAroundDetailView.getShopDetail(this.detailView).logoUrl, WeShopAroundDetailView.getLogoImage(this.detailView), WeShopAroundDetailView.getActivity(this.detailView).defaultImage, 70, 70, "", 0);
      // Hours always get a fixed label prefix, and empty hours show a fixed placeholder after it.
      if (!WeShopAroundDetailView.getShopDetail(this.detailView).businessHours.equals(""))
        WeShopAroundDetailView.getHoursText(this.detailView).setText("营业时间: " + WeShopAroundDetailView.getShopDetail(this.detailView).businessHours);
      else
        WeShopAroundDetailView.getHoursText(this.detailView).setText("营业时间: 暂无");
      if (!WeShopAroundDetailView.getShopDetail(this.detailView).intro.equals(""))
        WeShopAroundDetailView.getIntroText(this.detailView).setText(WeShopAroundDetailView.getShopDetail(this.detailView).intro);
      if (!WeShopAroundDetailView.getShopDetail(this.detailView).address.equals(""))
        WeShopAroundDetailView.getAddressText(this.detailView).setText(WeShopAroundDetailView.getShopDetail(this.detailView).address);
      if (!WeShopAroundDetailView.getShopDetail(this.detailView).phone.equals(""))
        WeShopAroundDetailView.getPhoneText(this.detailView).setText(WeShopAroundDetailView.getShopDetail(this.detailView).phone);
      else
        WeShopAroundDetailView.getPhoneText(this.detailView).setText(R.string.weshoparound_nophone);
      if (!WeShopAroundDetailView.getShopDetail(this.detailView).pageUrl.equals(""))
        WeShopAroundDetailView.getWebView(this.detailView).loadUrl(WeShopAroundDetailView.getShopDetail(this.detailView).pageUrl);
      if (!WeShopAroundDetailView.getShopDetail(this.detailView).remark.equals(""))
        WeShopAroundDetailView.getRemarkText(this.detailView).setText(WeShopAroundDetailView.getShopDetail(this.detailView).remark);
      // Type 1 shows fixed badge text on the discount color. Any other value hides the badge, but
      // INVISIBLE keeps its space in the layout.
      switch (WeShopAroundDetailView.getShopDetail(this.detailView).discountType)
      {
      case 1:
        WeShopAroundDetailView.getDiscountBadge(this.detailView).setText("折");
        WeShopAroundDetailView.getDiscountBadge(this.detailView).setBackgroundColor(this.detailView.getResources().getColor(R.color.weshoparound_discount_bg));
        break;
      default:
        WeShopAroundDetailView.getDiscountBadge(this.detailView).setVisibility(View.INVISIBLE);
        break;
      }
    }
  }
}
