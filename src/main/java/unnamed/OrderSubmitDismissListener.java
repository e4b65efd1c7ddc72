/*
 * Dialog button handler that only dismisses the dialog; it does not keep the submit view argument.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.view.WeShopOrderSubmitView;

public final class OrderSubmitDismissListener implements DialogInterface.OnClickListener {
   public OrderSubmitDismissListener(WeShopOrderSubmitView view) {
   }

   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
