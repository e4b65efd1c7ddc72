/*
 * Holds seven text views, two image views and two layouts of one row; the WeShopCartView given to
 * the package-private constructor is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.view.WeShopCartView;

public final class WeShopCartViewHolder {
	TextView   titleText;
	TextView   stockText;
	TextView   priceText;
	TextView   shopText;
	TextView   countText;
	TextView   statusText;
	ImageView  icon;
	ImageView  badgeImage;
	LinearLayout   headerLayout;
	LinearLayout contentLayout;
	TextView   timeText;

	WeShopCartViewHolder(WeShopCartView view) {}
}
