/*
 * Reloads all shops once the search box becomes empty, by clearing the keyword and restarting the
 * list at page 1 on a new thread; the other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3784638.view.WeShopAroundView;

public final class AroundSearchTextWatcher implements TextWatcher {
    private WeShopAroundView aroundView;

    public AroundSearchTextWatcher(WeShopAroundView aroundView) {
        this.aroundView = aroundView;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // 编辑框内容为空时，重新加载全部商家
        if (s.length() <= 0) {
            // 清空搜索条件
            WeShopAroundView.setKeyword(this.aroundView, "");
            // Reset to page 1 and empty the list first, which the first page then fills.
            WeShopAroundView.setCurrentPage(this.aroundView, 1);
            WeShopAroundView.getShops(this.aroundView).clear();
            // Setting the bottom index to -1 lets the next scroll to the bottom load again. Each
            // change that leaves the box empty starts its own load.
            WeShopAroundView.setLastVisibleIndex(this.aroundView, -1);
            new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

}
