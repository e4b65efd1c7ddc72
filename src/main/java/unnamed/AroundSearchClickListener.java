/*
 * Puts the search box into typing mode when tapped: the cursor shows and the hint and search icon
 * are hidden. The scroll and editor listeners undo this when the text is empty.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.WeShopAroundView;

public final class AroundSearchClickListener implements View.OnClickListener {
    private WeShopAroundView aroundView;
    public AroundSearchClickListener(WeShopAroundView aroundView) {
        this.aroundView = aroundView;
    }

    @Override
    public final void onClick(View v) {
        WeShopAroundView.getSearchEdit(this.aroundView).setCursorVisible(true);
        WeShopAroundView.getSearchEdit(this.aroundView).setHint(null);
        WeShopAroundView.getSearchIcon(this.aroundView).setVisibility(View.GONE);
    }
}
