/*
 * Shows the grid view's photo items as square, centre-scaled image cells. Each bind loads the
 * photo through the activity's image loader, and a tap reloads the grid for that photo through
 * GridPhotoClickListener. GridRefreshTask swaps the item list in and notifies when more pages
 * arrive.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.component.MyGridImageView;
import cn.ralrotra.client3784638.view.CListGridView;

import java.util.ArrayList;

public final class GridPhotoAdapter extends BaseAdapter {
	/**
	 * Package-visible because GridPhotoClickListener reaches the grid view through the adapter.
	 */
	final CListGridView view;
	/**
	 * Starts as the view's photo list; GridRefreshTask reassigns it for later pages.
	 */
	ArrayList items;
	private BaseActivity activity;

	GridPhotoAdapter(CListGridView view, BaseActivity activity) {
		this.view = view;
		this.items = CListGridView.photoItems(view);
		this.activity = activity;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		MyGridImageView imageView = null;
		// A new cell is built only when nothing is recycled; a null item with no recycled view
		// yields a null view.
		if (convertView == null) {
			PhotoItem photoItem = (PhotoItem) this.items.get(position);
			if (photoItem == null) {
				return imageView;
			}
			imageView = new MyGridImageView(this.activity, true);
			imageView
					.setLayoutParams(new AbsListView.LayoutParams(
							CListGridView.imageSize(this.view),
							CListGridView.imageSize(this.view)));
			imageView.setAdjustViewBounds(false);
			imageView.setScaleType(ImageView.ScaleType.CENTER);
		} else {
			imageView = (MyGridImageView) convertView;
		}
		PhotoItem photo = (PhotoItem) this.items.get(position);
		// Unlike the shop grid, the URL is resolved with imageSize as width and 0 as height, and
		// the loader also gets 0 for height.
		this.activity.imageLoader.loadImage(this.activity, ApiClient.resolveImageUrl(this.activity,
				photo.imageUrl, CListGridView.imageSize(this.view), 0),
				imageView, this.activity.defaultImage, CListGridView
						.imageSize(this.view), 0, null, 0);

		imageView.setClickable(true);
		// The listener is replaced on each bind, so a recycled cell carries the photo it now
		// shows.
		imageView.setOnClickListener(new GridPhotoClickListener(this, photo));
		return imageView;
	}
}
