/*
 * Binds each shown entry of the album view's photo list to a grid cell that holds one ImageView.
 * The list is read through WeShopAlbumView on every call, so after notifyDataSetChanged the grid
 * shows the view's current list. A cell's click removes its photo through
 * RemovePhotoClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3784638.view.WeShopAlbumView;

/**
 * Grid adapter over the album's photo list. The last entry of that list is never shown.
 */
public final class PickedPhotoAdapter extends BaseAdapter
{
  final WeShopAlbumView albumView;

  public PickedPhotoAdapter(WeShopAlbumView albumView)
  {
    this.albumView = albumView;
  }

  @Override
  public final Object getItem(int position)
  {
    // There is no bounds check; the position indexes the album list directly.
    return ((AlbumPhoto)WeShopAlbumView.getPhotos(this.albumView).get(position));
  }

  @Override
  public final int getCount()
  {
    // One less than the list size, so with 10 entries positions 0 to 8 are shown.
    return WeShopAlbumView.getPhotos(this.albumView).size() - 1;
  }

  @Override
  public final long getItemId(int position)
  {
    // The position serves as the id, so ids shift when a photo before it is removed.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    AlbumPhoto photo = (AlbumPhoto)WeShopAlbumView.getPhotos(this.albumView).get(position);
    // For a null entry, the passed-in view is returned as it came.
    if (photo != null)
    {
      ImageView imageView;
      // Reused cells keep their ImageView in the tag, which saves a lookup on each bind.
      if ((convertView != null) && (convertView.getTag() != null))
      {
        imageView = (ImageView)convertView.getTag();
      }
      else
      {
        // Inflated with no parent, so the layout's root layout parameters are not applied here.
        convertView = LayoutInflater.from(WeShopAlbumView.getActivity(this.albumView)).inflate(R.layout.weshop_album_photo_item, null);
        imageView = (ImageView)convertView.findViewById(R.id.album_photo);
        convertView.setTag(imageView);
      }
      // Only type 1 photos load an image; other types keep what the recycled view showed.
      if (photo.type == 1)
        WeShopAlbumView.getActivity(this.albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(this.albumView), photo.path + "", imageView, null, 0, 0, null, 5);
      // Tapping a cell removes the photo at that position.
      convertView.setOnClickListener(new RemovePhotoClickListener(this, position));
    }
    return convertView;
  }
}
