/*
 * Dialog button listener for the order cart view that just dismisses the clicked dialog, for any
 * button; the constructor's view argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.view.WeShopOrderCartView;

public final class CloseOrderDialogListener implements DialogInterface.OnClickListener
{
    public CloseOrderDialogListener(final WeShopOrderCartView weShopOrderCartView) {
    }
    
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
