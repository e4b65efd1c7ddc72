/*
 * Opens the tapped shop by running an ActionItemTask with action type 281 and the shop's id, taken
 * from the view's shop list at the tapped position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3784638.view.WeShopAroundView;

public final class AroundShopItemClickListener implements AdapterView.OnItemClickListener {
    private WeShopAroundView aroundView;

    public AroundShopItemClickListener(WeShopAroundView aroundView) {
        this.aroundView = aroundView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActionItem actionItem = new ActionItem();
        // The new item carries only its action type; the shop id goes to the task separately.
        actionItem.actionType = 281;
        new ActionItemTask(WeShopAroundView.getActivity(this.aroundView), actionItem, 1,
                ((Shop) WeShopAroundView.getShops(this.aroundView).get(position)).id, null, null, null)
                .execute();
    }

}
