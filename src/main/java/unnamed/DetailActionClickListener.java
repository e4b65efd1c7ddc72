package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3784638.view.WeShopDetailPageView;

/**
 * Click handler for the detail page's action button. What it does depends on whether the options
 * panel is collapsed.
 */
public final class DetailActionClickListener implements View.OnClickListener
{
	private WeShopDetailPageView pageView;

	public DetailActionClickListener(WeShopDetailPageView pageView)
	{
		this.pageView = pageView;
	}

	@Override
	public final void onClick(View v)
	{
		// When the panel is collapsed, the panel is revealed and animated open instead of launching
		// the action.
		if (WeShopDetailPageView.isCollapsed(pageView))
		{
			WeShopDetailPageView.getExpandView(pageView).setVisibility(View.VISIBLE);
			// setRotation exists only from API 11, so older devices skip the rotation.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				WeShopDetailPageView.getArrowView(pageView).setRotation(180f);
			// The panel's current height and 15 go to the expand task. Math.abs keeps the height
			// non-negative.
			new ExpandAnimationTask(
					pageView).execute(new Integer[] { Math.abs(
					WeShopDetailPageView.getExpandView(pageView).getHeight()),
					15 });
		}
		else
		{
			// The action fires only when AppUtil.checkAccess passes for the page's context. Otherwise the
			// click does nothing.
			if (AppUtil.checkAccess(WeShopDetailPageView.getActivity(pageView)))
			{
				// SKU and count are appended as query parameters, e.g. "...&SkuID=7&BuyCount=2".
				String actionParam = WeShopDetailPageView.getLoadTarget(pageView).actionParam;
				actionParam += "&SkuID="
						+ WeShopDetailPageView.getSelectedSkuId(pageView);
				actionParam += "&BuyCount="
						+ WeShopDetailPageView.getCountRange(pageView).getValue();
				ActionItem item = new ActionItem();
				item.actionType = 230;
				item.actionParam = actionParam;
				ActionLauncher.launch(
						WeShopDetailPageView.getActivity(pageView),
						item, null);
			}
		}
	}
}
