/*
 * Dialog button listener that only dismisses the dialog it is attached to; the around view passed
 * to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.view.WeShopAroundView;

public final class AroundDialogDismissListener implements DialogInterface.OnClickListener {
    
    public AroundDialogDismissListener(WeShopAroundView aroundView) {
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
