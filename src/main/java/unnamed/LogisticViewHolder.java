/*
 * Holds a row's cached child views for the logistic adapter, filled once per inflated row; the
 * constructor stores nothing from its view argument.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.view.WeShopLogisticView;

public final class LogisticViewHolder {
    TextView extraView;
    TextView dateView;
    TextView contentView;
    RelativeLayout container;

    LogisticViewHolder(WeShopLogisticView view) {
        
    }
}
