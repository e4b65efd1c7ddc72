/*
 * Tap handler built for each order row; a tap opens that order's detail through ActionLauncher,
 * using the order id of the order's first item.
 */
package unnamed;

import android.view.View;

/**
 * Opens the detail of the tapped order.
 */
final class ItemClickListener implements View.OnClickListener {
	private final MyOrderAdapter adapter;
	private final OrderGroup orderGroup;

	ItemClickListener(MyOrderAdapter adapter, OrderGroup orderGroup) {
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	/**
	 * The order needs at least one item, because get(0) is read; an order id of 42 gives the
	 * actionParam "OID=42".
	 */
	public final void onClick(View view) {
		ActionItem item = new ActionItem();
		item.actionType = 703;
		item.title = orderGroup.title;
		item.actionParam = "OID=" + ((OrderItem) orderGroup.orderItems.get(0)).orderId;
		ActionLauncher.launch(adapter.activity, item, null);
	}
}
