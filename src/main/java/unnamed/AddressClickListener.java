/*
 * Opens the cart's address action when the view is clicked. It passes the activity of the owning
 * cart view and the `addressAction` from its cart info to `ActionLauncher.launch`, with null as
 * the third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.WeShopOrderCartView;

public final class AddressClickListener implements View.OnClickListener
{
    private WeShopOrderCartView view;
    
    public AddressClickListener(final WeShopOrderCartView view) {
        this.view = view;
    }
    
    public final void onClick(final View view) {
        ActionLauncher.launch(WeShopOrderCartView.activityOf(this.view), WeShopOrderCartView.cartInfoOf(this.view).addressAction, null);
    }
}
