/*
 * Returns to the main activity on click. `CLEAR_TOP` removes the activities above an existing main
 * instance in the task, and `SINGLE_TOP` lets that instance receive the intent rather than be
 * recreated.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3784638.main;
import cn.ralrotra.client3784638.view.WeShopMyOrderView;

public final class OpenMainClickListener implements View.OnClickListener
{
    private WeShopMyOrderView view;
    
    public OpenMainClickListener(final WeShopMyOrderView view) {
        this.view = view;
    }
    
    public final void onClick(final View view) {
        final Intent intent = new Intent(WeShopMyOrderView.activityOf(this.view), main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopMyOrderView.activityOf(this.view).startActivity(intent);
    }
}
