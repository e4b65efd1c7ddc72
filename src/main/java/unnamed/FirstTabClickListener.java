package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.WeShopDetailPageView;

/**
 * Switches the detail page to tab 1 when clicked.
 */
public final class FirstTabClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public FirstTabClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }


    @Override
    public final void onClick(View view) {
        pageView.setTab(1);
    }
}
