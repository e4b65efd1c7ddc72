/*
 * Holds one shop row's child views, looked up once by AroundShopAdapter and reused with the row;
 * the constructor's argument is not kept.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3784638.component.RoundImageView;
import cn.ralrotra.client3784638.view.WeShopAroundView;

/**
 * ShopAdapter的条目视图缓存对象
 */
public final class AroundShopViewHolder {

    RoundImageView avatar; // 图片
    TextView discountText; // 折扣标签
    TextView nameText; // 标题
    TextView timeText;
    TextView statusText;

    public AroundShopViewHolder(WeShopAroundView aroundView) {
    }

}
