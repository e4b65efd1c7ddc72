/*
 * Asks the detail page view to show the tab at index 2 on every click.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.WeShopDetailPageView;

/**
 * Switches the detail page to tab 2 when clicked.
 */
public final class CommentsTabClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public CommentsTabClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }


    @Override
    public final void onClick(View view) {
        pageView.setTab(2);
    }
}
