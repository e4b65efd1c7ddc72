/*
 * Handles the search box's keyboard action. For search, next, go or done it hides the soft
 * keyboard, restores the hint and icon if the box is empty, and stores the text as the keyword.
 * When the keyword is not empty it restarts the shop list at page 1 on a new thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopAroundView;

public final class AroundSearchEditorListener implements TextView.OnEditorActionListener {
    private WeShopAroundView aroundView;

    public AroundSearchEditorListener(WeShopAroundView aroundView) {
        this.aroundView = aroundView;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_DONE) {
            // 隐藏键盘
            if (this.aroundView.inputMethodManager.isActive()) {
                // The keyboard, hint and cursor are only touched while the input method is active;
                // the keyword below is stored either way.
                this.aroundView.inputMethodManager.hideSoftInputFromWindow(v
                        .getApplicationWindowToken(), 0);
                if (WeShopAroundView.getSearchEdit(this.aroundView).getText().toString().equals("")) {
                    WeShopAroundView.getSearchEdit(this.aroundView).setHint(R.string.weshoparound_search);
                    WeShopAroundView.getSearchIcon(this.aroundView).setVisibility(View.VISIBLE);
                }
                WeShopAroundView.getSearchEdit(this.aroundView).setCursorVisible(false);
            }
            WeShopAroundView.setKeyword(this.aroundView, WeShopAroundView.getSearchEdit(this.aroundView).getText().toString());
            // An empty keyword starts no load here; clearing the text is handled by
            // AroundSearchTextWatcher.
            if (!WeShopAroundView.getKeyword(this.aroundView).equals("")) {
                // 搜索结果列表刷新
                WeShopAroundView.setCurrentPage(this.aroundView, 1);
                // A new search restarts at page 1 with an empty list, which its first page then
                // fills.
                WeShopAroundView.getShops(this.aroundView).clear();
                WeShopAroundView.setLastVisibleIndex(this.aroundView, -1);
                new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
            }
            // Consumes the four listed actions; any other action returns false, so the box handles
            // it as usual.
            return true;
        }
        return false;
    }

}
