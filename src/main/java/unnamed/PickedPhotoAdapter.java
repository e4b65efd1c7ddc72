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

  public PickedPhotoAdapter(WeShopAlbumView paramWeShopAlbumView)
  {
    this.albumView = paramWeShopAlbumView;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return ((AlbumPhoto)WeShopAlbumView.getPhotos(this.albumView).get(paramInt));
  }

  @Override
  public final int getCount()
  {
    // One less than the list size, so with 10 entries positions 0 to 8 are shown.
    return WeShopAlbumView.getPhotos(this.albumView).size() - 1;
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AlbumPhoto localAlbumPhoto = (AlbumPhoto)WeShopAlbumView.getPhotos(this.albumView).get(paramInt);
    if (localAlbumPhoto != null)
    {
      ImageView localImageView;
      // Reused cells keep their ImageView in the tag, which saves a lookup on each bind.
      if ((paramView != null) && (paramView.getTag() != null))
      {
        localImageView = (ImageView)paramView.getTag();
      }
      else
      {
        paramView = LayoutInflater.from(WeShopAlbumView.getActivity(this.albumView)).inflate(R.layout.weshop_album_photo_item, null);
        localImageView = (ImageView)paramView.findViewById(R.id.album_photo);
        paramView.setTag(localImageView);
      }
      // Only type 1 photos load an image; other types keep what the recycled view showed.
      if (localAlbumPhoto.type == 1)
        WeShopAlbumView.getActivity(this.albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(this.albumView), localAlbumPhoto.path + "", localImageView, null, 0, 0, null, 5);
      // Tapping a cell removes the photo at that position.
      paramView.setOnClickListener(new RemovePhotoClickListener(this, paramInt));
    }
    return paramView;
  }
}
