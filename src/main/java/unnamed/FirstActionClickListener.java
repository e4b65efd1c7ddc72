/*
 * Click handler that launches the first entry of an order group's action list from the adapter's
 * activity, with no extra argument.
 */
package unnamed;

import android.view.View;

/**
 * Runs the first action of an order, such as paying for it or following its parcel.
 */
final class FirstActionClickListener implements View.OnClickListener {
	private final MyOrderAdapter adapter;
	private final OrderGroup orderGroup;

	FirstActionClickListener(MyOrderAdapter adapter, OrderGroup orderGroup) {
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	public final void onClick(View view) {
		// Needs at least one action in the group; the entry is cast to ActionItem.
		ActionLauncher.launch(adapter.activity, (ActionItem) orderGroup.actions.get(0), null);
	}
}
