/*
 * Applies a successful like response to the personal center view. It marks the user state liked,
 * raises and shows the like count, switches the status text to the liked label, and keeps the
 * response data when there is any. PersonalCenterLoader posts it through the view's handler after
 * a successful response.
 */
package unnamed;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopPersonalCenterView;

final class PersonalCenterUpdater implements Runnable {
   private PersonalCenterLoader outer;
   private ApiResponse result;

   PersonalCenterUpdater(PersonalCenterLoader outer, ApiResponse result) {
      this.outer = outer;
      this.result = result;
   }

   public final void run() {
      WeShopPersonalCenterView.getUserState(this.outer.view).liked = true;
      // The count goes up by one, and the new count is shown.
      WeShopPersonalCenterView.getCountView(this.outer.view).setText(WeShopPersonalCenterView.getActivity(this.outer.view).getResources().getString(R.string.like_count) + " " + ++WeShopPersonalCenterView.getUserState(this.outer.view).count);
      WeShopPersonalCenterView.getStatusView(this.outer.view).setText(WeShopPersonalCenterView.getActivity(this.outer.view).getResources().getString(R.string.liked));
      // Null data leaves the earlier data in place instead of clearing it.
      if(this.result.data != null) {
         WeShopPersonalCenterView.getUserState(this.outer.view).data = this.result.data;
      }

   }
}
