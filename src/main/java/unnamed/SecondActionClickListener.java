/*
 * Builds a confirm dialog on the adapter's activity. Its ok button hands over to
 * ConfirmOrderClickListener with this listener, and cancel goes to CloseDialogListener on the
 * adapter's view.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3784638.R;

/**
 * Asks before running the second action of an order, such as confirming its receipt.
 */
final class SecondActionClickListener implements View.OnClickListener {
	final MyOrderAdapter adapter;
	final OrderGroup orderGroup;

	SecondActionClickListener(MyOrderAdapter adapter, OrderGroup orderGroup) {
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	public final void onClick(View view) {
		// The question names the title of the group's second action, at index 1, so the group must
		// hold at least two actions.
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.alert)
				.setMessage(adapter.activity.getString(R.string.order_action_ask, ((ActionItem) orderGroup.actions.get(1)).title))
				.setPositiveButton(R.string.ok, new ConfirmOrderClickListener(this))
				.setNegativeButton(R.string.cancel, new CloseDialogListener(adapter.view)).show();
	}
}
