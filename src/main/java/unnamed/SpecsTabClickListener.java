/*
 * Keeps the page it was built with and calls setTab(1) on it at each click; what tab 1 shows is up
 * to WeShopDetailPageView.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.WeShopDetailPageView;

/**
 * Switches the detail page to tab 1 when clicked.
 */
public final class SpecsTabClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public SpecsTabClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }


    @Override
    public final void onClick(View view) {
        pageView.setTab(1);
    }
}
