/*
 * Fills a PageInfo from the action item when there is one, using its source id as the request URL,
 * its action id as the item id, and its parameters. Without an action item the PageInfo keeps its
 * defaults and the activity sets the title bar itself. The detail view is then added to the base
 * activity's main layout and loaded.
 */
package cn.ralrotra.client3784638;

import android.os.Bundle;

import cn.ralrotra.client3784638.view.PersonDetailPageView;
import unnamed.PersonDetail;

/**
 * A person's detail page: the signed-in user's own, or the one its action item names.
 */
public class UserInfoActivity extends BaseActivity {
	private PersonDetailPageView detailView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PersonDetail.PageInfo pageInfo = new PersonDetail.PageInfo();
		if (actionItem != null) {
			pageInfo.requestUrl = actionItem.sourceId;
			pageInfo.itemId = actionItem.actionId;
			pageInfo.params = actionItem.actionParam;
		} else {
			setTitleBar(getString(R.string.user_info), null);
		}
		detailView = new PersonDetailPageView(this, pageInfo);
		mainLayout.addView(detailView);
		PersonDetailPageView.loadDetail(detailView, this);
	}

	/**
	 * Shows the detail again in place of a page opened from its content, with no reload; the next
	 * back leaves.
	 */
	public void showDetail(PersonDetail detail) {
		// Clears the back handler set for the inner page, so back falls to the activity's normal
		// handling.
		backListener = null;
		PersonDetailPageView.showContent(detailView, this, detail.layout.template);
	}
}
