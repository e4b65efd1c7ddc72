package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.WeShopPersonalCenterView;

public final class PersonalCenterHider implements Runnable {
   private WeShopPersonalCenterView view;

   public PersonalCenterHider(WeShopPersonalCenterView view) {
      this.view = view;
   }

   public final void run() {
      // Gone rather than invisible, so the progress view takes no layout space.
      WeShopPersonalCenterView.getProgressView(this.view).setVisibility(View.GONE);
   }
}
