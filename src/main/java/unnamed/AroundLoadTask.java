package unnamed;

import cn.ralrotra.client3784638.R;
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
                WeShopAroundView.setLoadResult(this.aroundView,
                        ApiClient.getAroundShops(
                        WeShopAroundView.getActivity(this.aroundView),
                        WeShopAroundView.getDistrict(this.aroundView).id,
                        WeShopAroundView.getKeyword(this.aroundView),
                        WeShopAroundView.getCurrentPage(this.aroundView),
                        10));
            } else {
                WeShopAroundView.setLoadResult(this.aroundView,
                        ApiClient.getAroundShops(
                        WeShopAroundView.getActivity(this.aroundView),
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
                // A successful result must carry page info; a null page throws here and ends the
                // load as an error.
                WeShopAroundView.setPageCount(this.aroundView,
                        WeShopAroundView.getLoadResult(this.aroundView).page.pageCount);
                
                // 获取商家列表
                final AroundShopsResult result = WeShopAroundView.getLoadResult(this.aroundView);
                // The list backs the adapter, so it changes on the main thread, with the adapter's
                // notice. Later pages are appended; a first page replaces the rows, as a load
                // started before a new search or district may finish after the list was cleared.
                WeShopAroundView.getActivity(this.aroundView).runOnUiThread(new Runnable() {
                    public final void run() {
                        if (result.page.currentPage == 1) {
                            WeShopAroundView.getShops(aroundView).clear();
                        }
                        if (result.shops.size() > 0) {
                            for (int i = 0; i < result.shops.size(); i++) {
                                WeShopAroundView.getShops(aroundView).add(result.shops.get(i));
                            }
                        }
                        if (WeShopAroundView.getAdapter(aroundView) != null) {
                            WeShopAroundView.getAdapter(aroundView).notifyDataSetChanged();
                        }
                    }
                });
            }
            
            // 回调获取加载结果
            WeShopAroundView.postLoadResult(this.aroundView);
        } catch (Exception e) {
            // On any exception the load ends with the server error; the page it asked for is
            // stepped back and the bottom row forgotten, so the next scroll to the bottom asks
            // for that page again.
            e.printStackTrace();
            WeShopAroundView.getActivity(this.aroundView).runOnUiThread(new Runnable() {
                public final void run() {
                    WeShopAroundView.setCurrentPage(aroundView, WeShopAroundView.getCurrentPage(aroundView) - 1);
                    WeShopAroundView.setLastVisibleIndex(aroundView, -1);
                    WeShopAroundView.setLoading(aroundView, false);
                    WeShopAroundView.showMessage(aroundView, WeShopAroundView.getActivity(aroundView),
                            WeShopAroundView.getActivity(aroundView).getString(R.string.error_server));
                }
            });
        }
    }

    
}
