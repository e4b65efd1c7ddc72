package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.MapCardActivity;
import cn.ralrotra.client3784638.R;

public final class MapCardHeaderView extends LinearLayout
{
  public MapCardHeaderView(MapCardActivity paramMapCardActivity, Context paramContext)
  {
    super(paramContext);
    inflate(paramContext, R.layout.map_card_header, this);
    MapCardActivity.setPhotoView(paramMapCardActivity, (ImageView)findViewById(R.id.map_card_photo));
    MapCardActivity.setNameView(paramMapCardActivity, (TextView)findViewById(R.id.map_card_name));
    MapCardActivity.setAddressView(paramMapCardActivity, (TextView)findViewById(R.id.map_card_address));
    MapCardActivity.setDescriptionView(paramMapCardActivity, (TextView)findViewById(R.id.map_card_description));
    MapCardActivity.setPhoneView(paramMapCardActivity, (TextView)findViewById(R.id.map_card_phone));
    MapCardActivity.setPhoneLayout(paramMapCardActivity, (RelativeLayout)findViewById(R.id.map_card_phone_layout));
    MapCardActivity.loadCard(paramMapCardActivity);
  }
}
