package unnamed;

import cn.ralrotra.client3784638.view.WeShopPersonalCenterView;

public final class PersonalCenterHider implements Runnable {
   private WeShopPersonalCenterView view;

   public PersonalCenterHider(WeShopPersonalCenterView view) {
      this.view = view;
   }

   public final void run() {
      // Visibility 8 is View.GONE, so the progress view takes no layout space.
      WeShopPersonalCenterView.getProgressView(this.view).setVisibility(8);
   }
}
