/*
 * Inflates the map card header and hands its photo, name, address, description, phone and
 * phone-layout views to the activity before asking it to load the card.
 */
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
  public MapCardHeaderView(MapCardActivity activity, Context context)
  {
    super(context);
    inflate(context, R.layout.map_card_header, this);
    MapCardActivity.setPhotoView(activity, (ImageView)findViewById(R.id.map_card_photo));
    MapCardActivity.setNameView(activity, (TextView)findViewById(R.id.map_card_name));
    MapCardActivity.setAddressView(activity, (TextView)findViewById(R.id.map_card_address));
    MapCardActivity.setDescriptionView(activity, (TextView)findViewById(R.id.map_card_description));
    MapCardActivity.setPhoneView(activity, (TextView)findViewById(R.id.map_card_phone));
    MapCardActivity.setPhoneLayout(activity, (RelativeLayout)findViewById(R.id.map_card_phone_layout));
    // Called last so that all the views are already registered on the activity when the card
    // loads.
    MapCardActivity.loadCard(activity);
  }
}
