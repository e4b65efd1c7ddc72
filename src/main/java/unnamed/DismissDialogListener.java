/*
 * Dialog button listener that dismisses the dialog on any button press; the constructor keeps
 * nothing from the logistic view it is given.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.view.WeShopLogisticView;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(WeShopLogisticView view) {
        
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
