/*
 * Binds CartItem rows to the item_cart layout, keeping the child views of each row in a
 * WeShopCartViewHolder stored as the row's tag so that recycled rows skip the lookups. A row shows
 * its shop header only when its groupId differs from the row above, so rows of one group must be
 * next to each other in the list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopCartView;

/**
 * The goods in the cart, one row each; the first row of each shop shows the shop's name above it.
 */
public final class CartListAdapter extends BaseAdapter {
	/**
	 * Held only so each new holder can be built with it.
	 */
	private final WeShopCartView view;
	private final BaseActivity activity;
	/**
	 * Raw list of CartItem; getView casts every element, so any other type fails there.
	 */
	private final ArrayList items;

	public CartListAdapter(WeShopCartView view, BaseActivity activity, ArrayList items) {
		this.view = view;
		this.activity = activity;
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Every field is set on every call, so a recycled row never keeps text or a header state from
	 * its last position.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		WeShopCartViewHolder holder;
		if (convertView == null) {
			// Inflated with no parent; the list places the row itself.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_cart, null);
			holder = new WeShopCartViewHolder(view);
			holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.cart_header);
			holder.shopText = (TextView) convertView.findViewById(R.id.cart_shop);
			holder.icon = (ImageView) convertView.findViewById(R.id.cart_icon);
			holder.titleText = (TextView) convertView.findViewById(R.id.cart_title);
			holder.priceText = (TextView) convertView.findViewById(R.id.cart_price);
			holder.countText = (TextView) convertView.findViewById(R.id.cart_count);
			holder.stockText = (TextView) convertView.findViewById(R.id.cart_stock);
			holder.statusText = (TextView) convertView.findViewById(R.id.cart_status);
			convertView.setTag(holder);
		} else {
			holder = (WeShopCartViewHolder) convertView.getTag();
		}
		CartItem item = (CartItem) items.get(position);
		// The first row always gets the header; after that a change of groupId starts a new shop.
		// For groupIds 7, 7, 9, rows 0 and 2 show the header and row 1 hides it.
		boolean firstOfShop = position == 0 || ((CartItem) items.get(position - 1)).groupId != item.groupId;
		holder.headerLayout.setVisibility(firstOfShop ? View.VISIBLE : View.GONE);
		holder.shopText.setText(item.shopName);
		// The icon is loaded through the activity's shared image loader, with the activity's
		// default image as the placeholder.
		activity.imageLoader.loadImage(activity, ApiClient.resolveImageUrl(activity, item.imageUrl, 0, 0), holder.icon,
				activity.defaultImage, 0, 0, null, 0);
		holder.titleText.setText(item.name);
		holder.priceText.setText(item.subtotal);
		// A count of 3 shows as "×3".
		holder.countText.setText("×" + item.count);
		holder.stockText.setText(item.extraText);
		holder.statusText.setText(item.tagText);
		return convertView;
	}
}
