/*
 * Adapts the comment list held by a WeShopCommentListView, reading it through static accessors on
 * every call so that added or replaced comments appear after the adapter is notified. Each row's
 * views are found once and kept in a CommentListItemViews tag. A tap on a row fills the list
 * view's reply state and its input box, so the next comment sent is a reply.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.component.LayoutImageView;
import cn.ralrotra.client3784638.view.WeShopCommentListView;

/**
 * Rows of the comment list; tapping a row starts a reply to its comment.
 */
public final class CommentListAdapter extends BaseAdapter {
	private WeShopCommentListView listView;

	public CommentListAdapter(WeShopCommentListView listView) {
		this.listView = listView;
	}

	@Override
	public final int getCount() {
		// No copy is held; the count follows the list view's current list.
		return WeShopCommentListView.getComments(listView).size();
	}

	@Override
	public final Object getItem(int position) {
		return WeShopCommentListView.getComments(listView).get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Every view is set on every call, including visibility, so recycled rows carry nothing over
	 * from an earlier comment.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		BaseActivity activity = WeShopCommentListView.getActivity(listView);
		Comment comment = (Comment) getItem(position);
		CommentListItemViews views;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.weshop_comment_list_item, null);
			views = new CommentListItemViews(listView);
			views.avatarView = (ImageView) convertView.findViewById(R.id.comment_item_avatar);
			views.nameView = (TextView) convertView.findViewById(R.id.comment_item_name);
			views.timeView = (TextView) convertView.findViewById(R.id.comment_item_time);
			views.replyLayout = (LinearLayout) convertView.findViewById(R.id.comment_item_reply_layout);
			views.replyView = (TextView) convertView.findViewById(R.id.comment_item_reply);
			views.contentView = (TextView) convertView.findViewById(R.id.comment_item_content);
			views.imageGrid = (LayoutImageView) convertView.findViewById(R.id.comment_item_images);
			convertView.setTag(views);
		} else {
			views = (CommentListItemViews) convertView.getTag();
		}
		activity.imageLoader.loadImage(activity, ApiClient.resolveImageUrl(activity, comment.avatar, 0, 0),
				views.avatarView, activity.defaultImage, 0, 0, null, 0);
		views.nameView.setText(comment.name);
		views.timeView.setText(comment.time);
		// The "@name" line shows only when the comment has a non-empty reply name; replyName must
		// not be null here.
		views.replyLayout.setVisibility(comment.replyName.equals("") ? View.GONE : View.VISIBLE);
		views.replyView.setText("@" + comment.replyName);
		views.contentView.setText(comment.content);
		// The grid is hidden when there are no pictures but still gets the empty list, so it holds
		// no images from a recycled row.
		views.imageGrid.setVisibility(comment.pictures.size() > 0 ? View.VISIBLE : View.GONE);
		views.imageGrid.setImageResource(activity, comment.pictures);
		// A new listener is made on each bind, so a recycled row replies to the comment it shows
		// now.
		convertView.setOnClickListener(new ReplyListener(comment));
		return convertView;
	}

	/**
	 * Reply state lives in the list view, not here; this listener only writes it.
	 */
	private final class ReplyListener implements View.OnClickListener {
		private Comment comment;

		ReplyListener(Comment comment) {
			this.comment = comment;
		}

		public final void onClick(View v) {
			String prefix = "@" + comment.name + ":";
			WeShopCommentListView.setReplyPrefix(listView, prefix);
			WeShopCommentListView.setReplyUserId(listView, comment.userId);
			WeShopCommentListView.setReplyCommentId(listView, comment.id);
			WeShopCommentListView.getInputEdit(listView).setText(prefix);
			WeShopCommentListView.getInputEdit(listView).setSelection(prefix.length());
			WeShopCommentListView.getInputEdit(listView).requestFocus();
		}
	}
}
