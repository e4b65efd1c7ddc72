package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.WeShopDetailPageView;

final class UserProfileClickListener implements View.OnClickListener
{
	private FeedListAdapter adapter;
	private FeedItem item;

	UserProfileClickListener(FeedListAdapter adapter, FeedItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v)
	{
		// Only a positive userId opens the profile action. For example, userId = 42 gives the
		// parameter "&hpUid=42".
		if (item.userId > 0)
		{
			ActionItem actionItem = new ActionItem();
			actionItem.actionType = 200009;
			actionItem.actionParam = "&hpUid=" + item.userId;
			ActionLauncher.launch(WeShopDetailPageView.getActivity(adapter.detailPage),
					actionItem, null);
		}
	}
}
