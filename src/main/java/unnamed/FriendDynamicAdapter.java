/*
 * Binds friend feed entries to list rows in two layouts: the normal one for most entries and a
 * compact one for type 4 entries. getItemViewType keeps recycled rows of the two kinds apart. Each
 * getView path inflates its layout once, keeps the child views in a holder stored as the row's
 * tag, and then fills every field, the avatar and the comments from the item.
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
import cn.ralrotra.client3784638.component.LayoutImageView;
import cn.ralrotra.client3784638.component.RoundImageView;
import cn.ralrotra.client3784638.view.WeShopFriendDynamicView;

/**
 * Friend feed rows: a full row with the pictures of a post, or a compact row for a type 4 entry
 * that shows what was shared.
 */
public final class FriendDynamicAdapter extends BaseAdapter {
	/**
	 * Read on every call, so the rows show whatever list this field holds when the list view asks.
	 */
	public ArrayList items;
	private WeShopFriendDynamicView view;
	private BaseActivity activity;

	public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, ArrayList items) {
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

	public final int getViewTypeCount() {
		return 2;
	}

	public final int getItemViewType(int position) {
		// Type 4 maps to view type 1 and all others to 0, matching the count of 2 above; this
		// keeps a compact row from being handed to the normal path, where casting its tag to the
		// other holder type would fail.
		return ((FriendDynamicItem) items.get(position)).type == 4 ? 1 : 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		FriendDynamicItem item = (FriendDynamicItem) items.get(position);
		// Type 4 entries branch off before any normal-row work happens.
		if (item.type == 4)
			return getCompactView(item, convertView);
		FriendDynamicViewHolder holder;
		// A new row inflates the layout and looks up its views once; a recycled row takes the
		// holder back from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_friend_dynamic, null);
			holder = new FriendDynamicViewHolder(view);
			holder.avatar = (RoundImageView) convertView.findViewById(R.id.dynamic_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.dynamic_name);
			holder.time = (TextView) convertView.findViewById(R.id.dynamic_time);
			holder.content = (TextView) convertView.findViewById(R.id.dynamic_content);
			holder.likeCount = (TextView) convertView.findViewById(R.id.dynamic_likes);
			holder.imageRow = (LinearLayout) convertView.findViewById(R.id.dynamic_image_row);
			holder.images = (LayoutImageView) convertView.findViewById(R.id.dynamic_images);
			holder.commentRow = (LinearLayout) convertView.findViewById(R.id.dynamic_comments);
			convertView.setTag(holder);
		} else {
			holder = (FriendDynamicViewHolder) convertView.getTag();
		}
		showAvatar(holder.avatar, item);
		holder.name.setText(item.name);
		holder.time.setText(item.time);
		holder.content.setText(item.content);
		// The like count goes into the dynamic_likes format string; it is not shown as a bare
		// number.
		holder.likeCount.setText(activity.getString(R.string.dynamic_likes, item.likeCount));
		// The picture row is hidden when the entry has no images, so a recycled row does not keep
		// showing the previous entry's pictures area.
		holder.imageRow.setVisibility(item.images.size() > 0 ? View.VISIBLE : View.GONE);
		holder.images.setImageResource(activity, item.images);
		showComments(holder.commentRow, item);
		return convertView;
	}

	private View getCompactView(FriendDynamicItem item, View convertView) {
		FriendDynamicCompactViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_friend_dynamic_compact, null);
			holder = new FriendDynamicCompactViewHolder(view);
			holder.avatar = (RoundImageView) convertView.findViewById(R.id.dynamic_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.dynamic_name);
			holder.time = (TextView) convertView.findViewById(R.id.dynamic_time);
			holder.label = (TextView) convertView.findViewById(R.id.dynamic_label);
			holder.content = (TextView) convertView.findViewById(R.id.dynamic_content);
			holder.likeCount = (TextView) convertView.findViewById(R.id.dynamic_likes);
			holder.icon = (ImageView) convertView.findViewById(R.id.dynamic_icon);
			holder.commentRow = (LinearLayout) convertView.findViewById(R.id.dynamic_comments);
			convertView.setTag(holder);
		} else {
			holder = (FriendDynamicCompactViewHolder) convertView.getTag();
		}
		showAvatar(holder.avatar, item);
		holder.name.setText(item.name);
		holder.time.setText(item.time);
		// In the compact row, the entry's own content is the label, and the shared thing's content
		// and image fill the content text and the icon; this path reads item.source.
		holder.label.setText(item.content);
		holder.content.setText(item.source.content);
		holder.likeCount.setText(activity.getString(R.string.dynamic_likes, item.likeCount));
		// The default image is set first, so a recycled row shows the placeholder instead of the
		// previous entry's picture while the new one loads.
		holder.icon.setImageBitmap(activity.defaultImage);
		activity.imageLoader.loadImage(activity, ApiClient.resolveImageUrl(activity, item.source.image, 0, 0),
				holder.icon, activity.defaultImage, 0, 0, null, 0);
		showComments(holder.commentRow, item);
		return convertView;
	}

	private void showAvatar(ImageView avatar, FriendDynamicItem item) {
		avatar.setImageBitmap(activity.defaultImage);
		// Zero width, height and sample size with no cache name make ImageLoader key the picture
		// by its resolved URL and decode local files at full size.
		activity.imageLoader.loadImage(activity, ApiClient.resolveImageUrl(activity, item.avatar, 0, 0), avatar,
				activity.defaultImage, 0, 0, null, 0);
	}

	private void showComments(LinearLayout commentRow, FriendDynamicItem item) {
		// Old comment views are removed first because the row may be recycled from another entry.
		commentRow.removeAllViews();
		for (int i = 0; i < item.comments.size(); i++) {
			TextView comment = new TextView(activity);
			comment.setText((String) item.comments.get(i));
			commentRow.addView(comment);
		}
		// The comment area is hidden when there are no comments, and shown otherwise.
		commentRow.setVisibility(item.comments.size() > 0 ? View.VISIBLE : View.GONE);
	}
}
