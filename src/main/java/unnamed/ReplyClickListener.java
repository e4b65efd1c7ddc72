/*
 * Sets up the detail page's comment input for a reply to one comment. It highlights and focuses
 * the field, fills it with an "@name:" prefix, places the cursor after the prefix and shows the
 * soft keyboard. It also records the target user id and comment id on the page.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopDetailPageView;

final class ReplyClickListener implements View.OnClickListener
{
	private FeedListAdapter adapter;
	private FeedItem item;
	private int position;

	ReplyClickListener(FeedListAdapter adapter, FeedItem item, int position)
	{
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View v)
	{
		WeShopDetailPageView
				.getCommentInput(adapter.detailPage)
				.setBackgroundResource(
						R.drawable.weshop_comment_text_input_focused_bg);
		WeShopDetailPageView.getCommentInput(adapter.detailPage).requestFocus();
		// The "@name:" prefix is stored before the field's text is set from it.
		WeShopDetailPageView.setReplyPrefix(adapter.detailPage,
				"@" + item.name + ":");
		WeShopDetailPageView.getCommentInput(adapter.detailPage).setText(
				WeShopDetailPageView
						.getReplyPrefix(adapter.detailPage));
		// The offset counts the "@" and ":" around the name. For example, the name "Li" gives
		// "@Li:", with the cursor at 4.
		WeShopDetailPageView.getCommentInput(adapter.detailPage).setSelection(
				item.name.length() + 2);
		InputMethodManager imm = (InputMethodManager) WeShopDetailPageView
				.getCommentInput(adapter.detailPage).getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(
				WeShopDetailPageView.getCommentInput(adapter.detailPage),
				0);
		// The ids come from the list entry at the stored position rather than from item, so they
		// belong to whatever entry is at that position when the click happens.
		WeShopDetailPageView.setReplyUserId(
				adapter.detailPage,
				((FeedItem) adapter.items.get(position)).userId);
		WeShopDetailPageView
				.setReplyCommentId(adapter.detailPage,
						((FeedItem) adapter.items.get(position)).commentId);
	}
}
