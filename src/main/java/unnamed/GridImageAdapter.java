/*
 * Feeds the grid view's shop items into the grid as square image cells. Each bind asks the
 * activity's image loader for the item's image at a URL resolved for the view's image size, and a
 * tap goes to ListItemClickListener with that item. GridRefreshTask later swaps the item list in
 * and calls notifyDataSetChanged when more pages arrive.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.component.MyGridImageView;
import cn.ralrotra.client3784638.view.CListGridView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter {

	/**
	 * Starts as the view's shop item list; GridRefreshTask reassigns it before notifying, so
	 * getCount and getView see the merged list.
	 */
	ArrayList items;

	BaseActivity activity;

	private CListGridView view;

	GridImageAdapter(CListGridView view, BaseActivity activity) {
		this.view = view;
		this.items = CListGridView.shopItems(view);
		this.activity = activity;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MyGridImageView imageView = null;
		ShopItem shopItem = (ShopItem) this.items.get(position);
		// A new cell is built only when nothing is recycled; a null item with no recycled view
		// yields a null view.
		if (convertView == null) {
			if (shopItem == null) {
				return imageView;
			}
			// Cells are square, imageSize by imageSize, and the same size is passed both to the
			// URL resolver and to the loader.
			imageView = new MyGridImageView(this.activity, true);
			imageView
					.setLayoutParams(new AbsListView.LayoutParams(
							CListGridView.imageSize(this.view),
							CListGridView.imageSize(this.view)));
			imageView.setAdjustViewBounds(false);
		} else {
			imageView = (MyGridImageView) convertView;
		}
		this.activity.imageLoader.loadImage(this.activity, ApiClient.resolveImageUrl(
				this.activity, shopItem.imageUrl,
				CListGridView.imageSize(this.view),
				CListGridView.imageSize(this.view)), imageView,
				this.activity.defaultImage, CListGridView.imageSize(this.view),
				CListGridView.imageSize(this.view), null, 0);
		imageView.setClickable(true);
		// The listener is replaced on each bind, so a recycled cell opens the item it now shows.
		imageView.setOnClickListener(new ListItemClickListener(this, shopItem));
		return imageView;
	}

}
