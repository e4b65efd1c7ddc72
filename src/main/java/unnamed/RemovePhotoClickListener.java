/*
 * Removes one picked photo from the album view's list when its remove control is clicked, then
 * refreshes the count label and the photo grid. For a type 1 photo, it first unchecks each gallery
 * entry whose id, as text, equals the photo path.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.WeShopAlbumView;

final class RemovePhotoClickListener
  implements View.OnClickListener
{
  private PickedPhotoAdapter adapter;
  private int position;

  RemovePhotoClickListener(PickedPhotoAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    if (((AlbumPhoto)WeShopAlbumView.getPhotos(this.adapter.albumView).get(this.position)).type == 1)
    {
      // Uncheck the matching entry in the gallery selection
      for (int i = 0; i < WeShopAlbumView.getGallerySelection(this.adapter.albumView).photoIds.size(); i++)
        if ((WeShopAlbumView.getGallerySelection(this.adapter.albumView).photoIds.get(i) + "").equals(((AlbumPhoto)WeShopAlbumView.getPhotos(this.adapter.albumView).get(this.position)).path))
          WeShopAlbumView.getGallerySelection(this.adapter.albumView).checked.set(i, Boolean.valueOf(false));
      WeShopAlbumView.getGalleryAdapter(this.adapter.albumView).notifyDataSetChanged();
    }
    // Removal must follow the gallery match, because the match reads the photo at this position.
    WeShopAlbumView.getPhotos(this.adapter.albumView).remove(this.position);
    // The count is read after removal, so 4 photos become the label 3/9.
    WeShopAlbumView.setPhotoCount(this.adapter.albumView, this.adapter.getCount());
    WeShopAlbumView.getCountText(this.adapter.albumView).setText(this.adapter.getCount() + "/9");
    WeShopAlbumView.getPhotoAdapter(this.adapter.albumView).notifyDataSetChanged();
  }
}
