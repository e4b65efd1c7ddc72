package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import cn.ralrotra.client3784638.view.WeShopDetailPageView;

/**
 * Click handler for the detail page's action button. What it does depends on the check made with h
 * on the page.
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
		// When h holds for the page, the panel is revealed and animated open instead of launching
		// the action.
		if (WeShopDetailPageView.h(pageView))
		{
			WeShopDetailPageView.i(pageView).setVisibility(View.VISIBLE);
			// setRotation exists only from API 11, so older devices skip the rotation.
			if (Build.VERSION.SDK_INT >= 11)
				WeShopDetailPageView.j(pageView).setRotation(180f);
			// The panel's current height and 15 go to the expand task. Math.abs keeps the height
			// non-negative.
			new ExpandAnimationTask(
					pageView).execute(new Integer[] { Math.abs(
					WeShopDetailPageView.i(pageView).getHeight()),
					15 });
		}
		else
		{
			// The action fires only when AppUtil.a passes for the page's context. Otherwise the
			// click does nothing.
			if (AppUtil.a((Context) WeShopDetailPageView.b(pageView)))
			{
				// SKU and count are appended as query parameters, e.g. "...&SkuID=7&BuyCount=2".
				String actionParam = WeShopDetailPageView.p(pageView).h;
				actionParam += "&SkuID="
						+ WeShopDetailPageView.m(pageView);
				actionParam += "&BuyCount="
						+ WeShopDetailPageView.n(pageView).a();
				ActionItem item = new ActionItem();
				item.c = 230;
				item.h = actionParam;
				ActionLauncher.a(
						WeShopDetailPageView.b(pageView),
						item, null);
			}
		}
	}
}
