/*
 * Dialog button listener that only dismisses the dialog it was clicked in, whatever the button;
 * the order view given to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.view.WeShopMyOrderView;

public final class CloseDialogListener implements DialogInterface.OnClickListener
{
    public CloseDialogListener(final WeShopMyOrderView weShopMyOrderView) {
    }
    
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
