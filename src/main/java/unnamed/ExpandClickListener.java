/*
 * Toggles the expandable panel on tap and ignores taps while a slide is running. A collapsed panel
 * is made visible, then slides open by its height in steps of 15 px. An open panel slides shut in
 * steps of 22 px, and ExpandAnimationTask hides it afterward. The arrow turns to 180 or 360
 * degrees only on API 11 and above, where setRotation exists.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3784638.view.WeShopDetailPageView;

public final class ExpandClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public ExpandClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }


    @Override
    public final void onClick(View view) {
        if (!WeShopDetailPageView.isAnimating(pageView))
            if (WeShopDetailPageView.isCollapsed(pageView)) {
                WeShopDetailPageView.getExpandView(pageView).setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    WeShopDetailPageView.getArrowView(pageView).setRotation(180.0F);
                new ExpandAnimationTask(pageView).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getExpandView(pageView).getHeight())), Integer.valueOf(15)});

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    WeShopDetailPageView.getArrowView(pageView).setRotation(360.0F);
                new ExpandAnimationTask(pageView).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getExpandView(pageView).getHeight())), Integer.valueOf(-22)});
            }

    }
}
