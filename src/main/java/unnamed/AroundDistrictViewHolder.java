/*
 * Caches the label view of one district row so a reused row skips findViewById.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3784638.view.WeShopAroundView;

public final class AroundDistrictViewHolder {

    TextView label; // 标题

    public AroundDistrictViewHolder(WeShopAroundView aroundView) {
    }

}
