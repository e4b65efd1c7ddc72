package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.component.LayoutImageView;
import cn.ralrotra.client3784638.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Adapter for the detail page's comment list. Row views are reused through a FeedViewHolder kept
 * in each row's tag.
 */
public final class FeedListAdapter extends BaseAdapter
{
	/**
	 * Package-visible so the row click handlers can reach and change the entries.
	 */
	ArrayList items;
	private LayoutInflater inflater;
	final WeShopDetailPageView detailPage;
	private int avatarSize;

	public FeedListAdapter(WeShopDetailPageView detailPage, ArrayList items)
	{
		this.detailPage = detailPage;
		this.items = items;
		inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(detailPage));
		// One edge length, computed once from 40 by AppUtil.dipToPx, is used for both the avatar's width
		// and its height.
		avatarSize = AppUtil.dipToPx(WeShopDetailPageView.getActivity(detailPage), 40.0F);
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
		FeedItem item = (FeedItem) items.get(position);
		if (item != null)
		{
			FeedViewHolder holder;
			// Child views are looked up only for a freshly inflated row. Recycled rows take the
			// holder from their tag.
			if (convertView == null)
			{
				convertView = inflater.inflate(
						R.layout.weshop_detail_comment_item, null);
				holder = new FeedViewHolder(this);
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.comment_avatar);
				holder.title = (TextView) convertView
						.findViewById(R.id.message_title);
				holder.levelIcon = (ImageView) convertView
						.findViewById(R.id.comment_level_icon);
				holder.subtitle = (TextView) convertView
						.findViewById(R.id.comment_subtitle);
				holder.comment = (TextView) convertView
						.findViewById(R.id.message_content);
				holder.deleteIcon = (ImageView) convertView
						.findViewById(R.id.comment_delete);
				holder.replyButton = (TextView) convertView
						.findViewById(R.id.comment_reply);
				holder.imageGrid = (LayoutImageView) convertView
						.findViewById(R.id.comment_images);
				convertView.setTag(holder);
			}
			else
				holder = (FeedViewHolder) convertView
						.getTag();

			// Every view is set on each bind, because a recycled row still carries the previous
			// item's visibility and text.
			if (item.g == null || item.g.size() <= 0)
			{
				holder.imageGrid.setVisibility(View.GONE);
			}
			else
			{
				holder.imageGrid.setVisibility(View.VISIBLE);
				holder.imageGrid
						.setImageResource(WeShopDetailPageView.getActivity(detailPage),
								item.g);
			}
			
			// An empty string hides its view. These string fields must be non-null, or equals
			// throws.
			if (item.e.equals(""))
			{
				holder.avatar.setVisibility(View.GONE);
			}
			else
			{
				holder.avatar.setVisibility(View.VISIBLE);
				String filename = ApiClient.resolveImageUrl(
						WeShopDetailPageView.getActivity(detailPage),
						item.e, avatarSize, avatarSize);
				// The image request uses the avatar edge for both dimensions.
				WeShopDetailPageView.getActivity(detailPage).imageLoader.loadImage(
						WeShopDetailPageView.getActivity(detailPage),
						filename, holder.avatar,
						WeShopDetailPageView.getActivity(detailPage).defaultImage,
						avatarSize, avatarSize, null, 0);
			}
			
			if (item.d.equals(""))
			{
				holder.title.setVisibility(View.GONE);
			}
			else
			{
				holder.title.setVisibility(View.VISIBLE);
				holder.title.setText(item.d);
			}

			// Zero hides the level icon, 1 shows the level-1 drawable, and any other value shows
			// the level-0 drawable.
			if (item.h == 0)
			{
				holder.levelIcon.setVisibility(View.GONE);
			}
			else
			{
				holder.levelIcon.setVisibility(View.VISIBLE);
				if (item.h == 1)
					holder.levelIcon
							.setImageResource(R.drawable.weshop_reply_level_1);
				else
					holder.levelIcon
							.setImageResource(R.drawable.weshop_reply_level_0);
			}

			if (item.c.equals(""))
			{
				holder.subtitle.setVisibility(View.GONE);
			}
			else
			{
				holder.subtitle.setVisibility(View.VISIBLE);
				holder.subtitle.setText(item.c);
			}

			if (item.f.equals(""))
			{
				holder.comment.setVisibility(View.GONE);
			}
			else
			{
				holder.comment.setVisibility(View.VISIBLE);
				holder.comment.setText(item.f);
			}

			if (item.i)
				holder.replyButton.setVisibility(View.VISIBLE);
			else
				holder.replyButton.setVisibility(View.GONE);

			// Listeners are replaced on every bind, so each click acts on the row's current item
			// and position rather than on the item the row first showed.
			holder.replyButton.setOnClickListener(new ReplyClickListener(this,
					item, position));

			holder.deleteIcon.setOnClickListener(new RemoveClickListener(this,
					item, position));
			
			holder.avatar.setOnClickListener(new UserProfileClickListener(this, item));
		}

		return convertView;
	}
}
