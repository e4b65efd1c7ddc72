/*
 * Close-button handler that dismisses one dialog of the order submit view.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3784638.view.WeShopOrderSubmitView;

/**
 * Click listener that dismisses the dialog given at construction. The view argument is not kept.
 */
public final class OrderSubmitCloseClickListener implements View.OnClickListener {
   private Dialog dialog;

   public OrderSubmitCloseClickListener(WeShopOrderSubmitView view, Dialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Dismisses the dialog held since construction, whatever view was clicked.
    */
   public final void onClick(View clicked) {
      this.dialog.dismiss();
   }
}
