/*
 * Marks the clicked logistic entry as the only selected one and redraws the tabs. It then starts
 * LogisticQueryThread to load that entry's info. The thread reads view and item, which is why they
 * are package fields.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.WeShopLogisticView;

import java.util.List;

public final class SelectLogisticClickListener implements
		View.OnClickListener
{
	private List items;
	final WeShopLogisticView view;
	final ActionItem item;

	public SelectLogisticClickListener(WeShopLogisticView view, List items,
			ActionItem item)
	{
		this.view = view;
		this.items = items;
		this.item = item;
	}

	@Override
	public final void onClick(View v)
	{
		for (int i = 0; i < items.size(); i++)
		{
			((ActionItem) items.get(i)).selected = false;
		}

		item.selected = true;
		view.fillTabs(items, WeShopLogisticView.getTabs(view));

		new Thread(new LogisticQueryThread(this)).start();
	}
}
