/*
 * Reacts to a tap in the district popup by switching the around view to that district and starting
 * a fresh shop load on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3784638.view.WeShopAroundView;

public final class AroundDistrictItemClickListener implements AdapterView.OnItemClickListener {
    private WeShopAroundView aroundView;

    public AroundDistrictItemClickListener(WeShopAroundView aroundView) {
        this.aroundView = aroundView;
    }

    /**
     * Stores the tapped district, closes the popup and reloads its shops from page 1 into an
     * emptied list.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) 
    {
        // 分站存储
        WeShopAroundView.setDistrict(this.aroundView, (District) WeShopAroundView.getDistricts(this.aroundView).get(position));    
        // 关闭窗口
        WeShopAroundView.getDistrictPopup().dismiss();
        // 分站面板数据重绘
        WeShopAroundView.setCurrentPage(this.aroundView, 1);
        // Emptying the list and setting the bottom index to -1 lets the scroll listener trigger
        // again at any start index once the new rows arrive.
        WeShopAroundView.getShops(this.aroundView).clear();
        WeShopAroundView.setLastVisibleIndex(this.aroundView, -1);
        // Reads the district just stored, so the label shows its name.
        WeShopAroundView.getDistrictText(this.aroundView).setText(WeShopAroundView.getDistrict(this.aroundView).name);
        
        // 加载分站中的商店
        new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
    }
}
