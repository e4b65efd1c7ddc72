/*
 * Applies a finished shop load to the around view. On success it copies paging, creates and
 * attaches the shop adapter on first use or notifies it afterwards, and stores the districts
 * returned; on failure it shows the status message. Either way the loading flag is cleared last,
 * which lets the scroll listener start the next page.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopAroundView;

public final class AroundLoadResultTask implements Runnable {

    private WeShopAroundView aroundView;

    public AroundLoadResultTask(WeShopAroundView aroundView) {
        this.aroundView = aroundView;
    }

    /**
     * 获取加载结果
     */
    @Override
    public final void run() {
        
        ApiClient.log("ZhuiDebug", "aroundShops.size()="+WeShopAroundView.getShops(this.aroundView).size());
        // 判断结果
        if (WeShopAroundView.getLoadResult(this.aroundView).status.success) {
            // A success without page info keeps the current page and page count.
            if (WeShopAroundView.getLoadResult(this.aroundView).page != null) {
                // 设置分页信息
                WeShopAroundView.setCurrentPage(this.aroundView,
                        WeShopAroundView.getLoadResult(this.aroundView).page.currentPage);
                WeShopAroundView.setPageCount(this.aroundView,
                        WeShopAroundView.getLoadResult(this.aroundView).page.pageCount);
            }
            
            // 设置listview适配器
            if (WeShopAroundView.getAdapter(this.aroundView) == null) {
                // The adapter wraps the view's own shop list, so rows added to that list appear
                // once the adapter is notified.
                WeShopAroundView
                        .setAdapter(this.aroundView, (new AroundShopAdapter(
                                this.aroundView,
                                WeShopAroundView.getActivity(this.aroundView),
                                WeShopAroundView.getScrollListener(this.aroundView),
                                WeShopAroundView.getShops(this.aroundView),
                                WeShopAroundView.getListView(this.aroundView))));
                WeShopAroundView.getListView(this.aroundView).setAdapter(
                        WeShopAroundView.getAdapter(this.aroundView));
            } else {
                WeShopAroundView.getAdapter(this.aroundView)
                        .notifyDataSetChanged();
            }

            // 读取推荐地区列表
            WeShopAroundView.setDistricts(this.aroundView,
                    WeShopAroundView.getLoadResult(this.aroundView).districts);

        } else {
            // 当前分站信息加载失败
            WeShopAroundView.showMessage(this.aroundView,
                    WeShopAroundView.getActivity(this.aroundView),
                    WeShopAroundView.getLoadResult(this.aroundView).status.message);
        }
        // Cleared on both paths; while it stays true, reaching the bottom starts no further load.
        WeShopAroundView.setLoading(this.aroundView,
                false);
    }

}
