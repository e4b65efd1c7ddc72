package unnamed;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.view.WeShopAroundView;

/**
 * Fetches 10 shops per page for the chosen district, or district 0 when none is chosen, with the
 * current keyword.
 */
public final class AroundLoadTask implements Runnable {

    private WeShopAroundView aroundView;

    public AroundLoadTask(WeShopAroundView aroundView) {
        this.aroundView = aroundView;
    }

    @Override
    public final void run() {
        // 加载周边商家
        
        // 标识加载信息
        WeShopAroundView.setLoading(this.aroundView, true);
        // Loading is flagged before the request so the scroll listener does not start a second
        // load.
        try {
            // 获取结果
            if (WeShopAroundView.getDistrict(this.aroundView) != null) {
                BaseActivity activity = WeShopAroundView.getActivity(this.aroundView);
                String url = WeShopAroundView.getActionItem(this.aroundView).url;
                WeShopAroundView.setLoadResult(this.aroundView,
                        ApiClient.getAroundShops(
                        activity,
                        WeShopAroundView.getDistrict(this.aroundView).id,
                        WeShopAroundView.getKeyword(this.aroundView),
                        WeShopAroundView.getCurrentPage(this.aroundView),
                        10));
            } else {
                BaseActivity activity = WeShopAroundView.getActivity(this.aroundView);
                String url = WeShopAroundView.getActionItem(this.aroundView).url;
                WeShopAroundView.setLoadResult(this.aroundView,
                        ApiClient.getAroundShops(
                        activity,
                        0,
                        WeShopAroundView.getKeyword(this.aroundView),
                        WeShopAroundView.getCurrentPage(this.aroundView),
                        10));
            }
            
            // 加载成功
            if (WeShopAroundView.getLoadResult(this.aroundView).status.success) {         
                // 设置分页信息
                WeShopAroundView.setCurrentPage(this.aroundView,
                        WeShopAroundView.getLoadResult(this.aroundView).page.currentPage);
                // A successful result must carry page info; a null page throws here and is only
                // logged.
                WeShopAroundView.setPageCount(this.aroundView,
                        WeShopAroundView.getLoadResult(this.aroundView).page.pageCount);
                
                // 获取商家列表
                if (WeShopAroundView.getLoadResult(this.aroundView) != null
                        && WeShopAroundView.getLoadResult(this.aroundView).shops.size() > 0) {                    
                    // Shops are appended, so callers reset the page and clear the list before a
                    // new search or district.
                    for (int i = 0; i < WeShopAroundView.getLoadResult(this.aroundView).shops.size(); i++) {
                        WeShopAroundView.getShops(this.aroundView).add(
                                WeShopAroundView.getLoadResult(this.aroundView).shops.get(i));
                    }
                }
            }
            
            // 回调获取加载结果
            WeShopAroundView.postLoadResult(this.aroundView);
        } catch (Exception e) {
            // On any exception no result is posted and the loading flag stays set.
            e.printStackTrace();
        }
    }

    
}
