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

  public TitledItemView(BaseActivity paramBaseActivity, Context paramContext)
  {
    super(paramContext);
    inflate(paramContext, 2130903216, this);
    this.divider = findViewById(2131362538);
    this.titleText = ((TextView)findViewById(2131362537));
  }
}
