/*
 * Feeds a Gallery of album pictures, with one path string per position. getView reuses or inflates
 * an image row and sizes it to the activity's image width and height. It then asks the activity's
 * shared image loader to fetch the resolved URL into that row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3784638.AlbumActivity;
import unnamed.R;

public final class AlbumAdapter extends BaseAdapter 
{
	private Context context;
	private AlbumActivity albumActivity;
	/**
	 * Holds one entry per gallery cell. getCount and getView read it directly, so it must not be
	 * null.
	 */
	private String[] pictures		= null;
	private LayoutInflater inflater = null;
	private ImageView imageView;
	
	public AlbumAdapter(AlbumActivity act, Context context, String[] picturePath) 
	{
		super();
		this.albumActivity = act;
		this.context = context;
		this.pictures = picturePath;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() 
	{
		return this.pictures.length;
	}

	@Override
	public final Object getItem(int index) 
	{
		return this.pictures[index];
	}

	@Override
	public final long getItemId(int index) 
	{
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) 
	{	
		String picturePath = pictures[index];
		
		// An empty path skips inflating and loading, and an empty view without a tag stands in its
		// place.
		if(! picturePath.equals(""))
		{
			// The tag holds the row's ImageView. Placeholder views made for empty paths carry no
			// tag, so they are never reused as picture rows; a fresh row is inflated instead.
			if (convertView != null && convertView.getTag() != null) 
				imageView = (ImageView) convertView.getTag();
			else 
			{
				convertView = inflater.inflate(R.layout.category_album_item, null);
				imageView = (ImageView) convertView.findViewById(R.id.picture);
				convertView.setTag(imageView);
			}		
			
			imageView.getLayoutParams().width = albumActivity.imageWidth;
			imageView.getLayoutParams().height = albumActivity.imageHeight;
			albumActivity.imageLoader.loadImage(this.context, ApiClient.resolveImageUrl(context, picturePath, 
					   albumActivity.imageWidth, albumActivity.imageHeight), imageView, albumActivity.defaultImage, albumActivity.imageWidth, albumActivity.imageHeight, null, 0);
		}
		else
			convertView = new View(this.context);
				
		return convertView;
	}
}//end of class
