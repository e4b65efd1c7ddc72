/*
 * Dialog button handler whose only effect is to dismiss the dialog; it does not keep the page
 * argument and ignores the button index.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.view.WeShopOrderDetailPage;

public final class OrderDetailDismissListener implements DialogInterface.OnClickListener {
   public OrderDetailDismissListener(WeShopOrderDetailPage page) {
   }

   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
