/*
 * Inflates the titled item layout and exposes its divider and title text as public fields, so
 * callers can reach them directly.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.BaseActivity;

public final class TitledItemView extends LinearLayout
{
  public View divider;
  public TextView titleText;

  public TitledItemView(BaseActivity activity, Context context)
  {
    super(context);
    inflate(context, R.layout.titled_item, this);
    this.divider = findViewById(R.id.titled_item_divider);
    this.titleText = ((TextView)findViewById(R.id.titled_item_title));
  }
}
