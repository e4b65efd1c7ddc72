/*
 * Handles a tap on a row of the coupon or bonus dialog. It stores the pick on the order view,
 * closes the dialog, and starts a PriceQueryRunnable on a new thread so the network call stays off
 * the UI thread.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import cn.ralrotra.client3784638.view.WeShopOrderSubmitView;

/**
 * A coupon or bonus picked for the order: the server prices the order with it.
 */
public final class PriceChoiceListener implements AdapterView.OnItemClickListener {
	final WeShopOrderSubmitView view;
	private final ArrayList choices;
	private final boolean bonus;
	private final Dialog dialog;

	public PriceChoiceListener(WeShopOrderSubmitView view, ArrayList choices, boolean bonus, Dialog dialog) {
		this.view = view;
		this.choices = choices;
		this.bonus = bonus;
		this.dialog = dialog;
	}

	public final void onItemClick(AdapterView parent, View row, int position, long id) {
		CouponItem choice = (CouponItem) choices.get(position);
		// The bonus flag tells the view which pick this is. A choice of type 0 is passed as id 0
		// whatever its own id.
		WeShopOrderSubmitView.choose(view, bonus, choice.type == 0 ? 0 : choice.id);
		dialog.dismiss();
		new Thread(new PriceQueryRunnable(this)).start();
	}
}
