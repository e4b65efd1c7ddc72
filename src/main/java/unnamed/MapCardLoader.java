/*
 * Fills the map card screen from the activity's card info. It loads the photo at the activity's
 * image size, passing the default image, then sets the name, address, description and phone text.
 * It also makes the phone row open the dialer and titles the screen with the card name.
 */
package unnamed;

import cn.ralrotra.client3784638.MapCardActivity;

public final class MapCardLoader
  implements Runnable
{
  final MapCardActivity activity;

  public MapCardLoader(MapCardActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    // The same width and height are used both to build the image URL and to size the image load.
    this.activity.imageLoader.loadImage(this.activity, ApiClient.resolveImageUrl(this.activity, MapCardActivity.getCardInfo(this.activity).imageUrl, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity)), MapCardActivity.getPhotoView(this.activity), this.activity.defaultImage, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity), null, 0);
    MapCardActivity.getNameView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).name);
    MapCardActivity.getAddressView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).address);
    MapCardActivity.getDescriptionView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).description);
    MapCardActivity.getPhoneView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).phone);
    MapCardActivity.getPhoneLayout(this.activity).setOnClickListener(new MapCardDialClickListener(this));
    this.activity.setTitleBar(MapCardActivity.getCardInfo(this.activity).name, null);
  }
}
