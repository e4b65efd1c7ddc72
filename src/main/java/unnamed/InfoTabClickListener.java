/*
 * Click handler that holds the detail page view given at construction; every click calls setTab(0)
 * on it, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.WeShopDetailPageView;

/**
 * Switches the detail page to tab index 0 on any click.
 */
public final class InfoTabClickListener implements View.OnClickListener
{
	private WeShopDetailPageView pageView;

	public InfoTabClickListener(WeShopDetailPageView pageView)
	{
		this.pageView = pageView;
	}

	@Override
	public final void onClick(View v)
	{
		pageView.setTab(0);
	}
}
