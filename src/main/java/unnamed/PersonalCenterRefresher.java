/*
 * Runnable wrapper whose run calls the personal center view's refresh, so a refresh can be handed
 * to anything that runs Runnables.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopPersonalCenterView;

public final class PersonalCenterRefresher implements Runnable {
   private WeShopPersonalCenterView view;

   public PersonalCenterRefresher(WeShopPersonalCenterView view) {
      this.view = view;
   }

   public final void run() {
      WeShopPersonalCenterView.refresh(this.view);
   }
}
