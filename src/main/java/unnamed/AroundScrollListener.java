/*
 * Watches the around view's shop list as it scrolls. While scrolling it hides the search cursor
 * and, when the search text is empty, restores the hint and icon. On reaching the bottom it asks
 * for the next page on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopAroundView;

public final class AroundScrollListener implements ListScrollCallback {
    private WeShopAroundView aroundView;
    public AroundScrollListener(WeShopAroundView aroundView) {
        this.aroundView = aroundView;
    }
    
    @Override
    public final void onScroll(int startIndex, int visibleCount, int totalCount) {
        
        ApiClient.log("ZhuiDebug", "listener.getScrollState()"+WeShopAroundView.getScrollListener(this.aroundView).getScrollState());
        // Any scroll state above zero hides the cursor; state zero leaves the search box alone.
        if (WeShopAroundView.getScrollListener(this.aroundView).getScrollState() > 0) {
            WeShopAroundView.getSearchEdit(this.aroundView).setCursorVisible(false);
            if (WeShopAroundView.getSearchEdit(this.aroundView).getText().toString().equals("")) {
                WeShopAroundView.getSearchEdit(this.aroundView).setHint(R.string.weshoparound_search);
                WeShopAroundView.getSearchIcon(this.aroundView).setVisibility(View.VISIBLE);
            }
        }

        // 滚动到底部时加载下一页
        if ((visibleCount < totalCount) && (startIndex + visibleCount == totalCount)) {
            // Bottom is reached when fewer rows are visible than exist and the last one shows,
            // e.g. start 20 plus 10 visible equals 30; each start index triggers once per load
            // from page 1.
            if (startIndex != WeShopAroundView.getLastVisibleIndex(this.aroundView)) {
                WeShopAroundView.setLastVisibleIndex(this.aroundView, startIndex);
                // Loads only while pages remain and none is running, e.g. page 2 of 5 moves on to
                // page 3. The index is recorded even when this refuses, so staying on the same
                // bottom row asks for nothing more.
                if (WeShopAroundView.getCurrentPage(this.aroundView) < WeShopAroundView.getPageCount(this.aroundView)
                        && !WeShopAroundView.isLoading(this.aroundView)) {
                    WeShopAroundView.setRefreshing(this.aroundView, false);
                    WeShopAroundView.increasePage(this.aroundView);
                    new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
                }
            }
        }
    }

}
