/*
 * Fills the detail page's image strip. Each string item is resolved to an image URL and loaded
 * into a full-width ImageView. Rows reuse their ImageView through the view tag. The same size,
 * screenWidth by screenWidth * 739 / 1000, is used for the layout, the URL request and the loader,
 * so the three match.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopDetailPageView;

import java.util.List;

/**
 * Adapter for the detail page's image strip. Each item is a string that is passed to ApiClient.resolveImageUrl.
 */
public final class ImageListAdapter extends BaseAdapter
{
	private List items;
	private LayoutInflater inflater;
	private WeShopDetailPageView page;
	
	public ImageListAdapter(WeShopDetailPageView page, List items)
	{
		this.page = page;
		this.items = items;
		inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(page));
	}
	
	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		final ImageView imageView;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.weshop_detail_image_item, null);
			imageView = (ImageView) convertView.findViewById(R.id.detail_image);
			// Size is set only when a row is inflated. The width is screenWidth and the height is screenWidth * 739 /
			// 1000, e.g. 1000 gives 739.
			imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(page).screenWidth;
			imageView.getLayoutParams().height = WeShopDetailPageView.getActivity(page).screenWidth * 739 / 1000;
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The tag holds the ImageView itself rather than a holder object, so the else branch
			// casts the tag straight back.
			convertView.setTag(imageView);
		}
		else
		{
			imageView = (ImageView) convertView.getTag();
		}
		
		// The item is cast to String, so the list must hold strings. The integer division
		// truncates: for example, 1080 * 739 / 1000 = 798120 / 1000 = 798.
		String imageUrl = ApiClient.resolveImageUrl(WeShopDetailPageView.getActivity(page), (String) items.get(position), WeShopDetailPageView.getActivity(page).screenWidth, WeShopDetailPageView.getActivity(page).screenWidth * 739 / 1000);
		WeShopDetailPageView.getActivity(page).imageLoader.loadImage(WeShopDetailPageView.getActivity(page), imageUrl,
				imageView, WeShopDetailPageView.getActivity(page).defaultImage, WeShopDetailPageView.getActivity(page).screenWidth,
				WeShopDetailPageView.getActivity(page).screenWidth * 739 / 1000, null, 0);
		
		return convertView;
	}

}
