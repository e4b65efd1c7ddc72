/*
 * Click listener whose click does nothing; its constructor takes the history view but stores
 * nothing from it.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.WeShopMessageHistroyListView;

public final class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener(WeShopMessageHistroyListView view) {
        
    }
    
    public final void onClick(View v) {}
}
