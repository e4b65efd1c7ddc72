/*
 * Builds the cart screen by hand from a loaded ShopCartResult. setData keeps only the rows without
 * a title as goods. It then shows either an empty message or a weighted list with the total and a
 * checkout button. onClick launches the checkout action, and onActivityResult replaces this view
 * in its LayoutRelative parent with a fresh ShopCartTask load. setData must run first, because
 * both callbacks read the activity it stores.
 */
package cn.ralrotra.client3784638.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.component.LayoutRelative;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActivityResultCallback;
import unnamed.CartCountTask;
import unnamed.CartItem;
import unnamed.CartListAdapter;
import unnamed.ShopCartResult;
import unnamed.ShopCartTask;

/**
 * The cart: its goods, the number of goods as a badge in the title bar, and the way to checkout.
 * When an order is placed from the checkout, the cart is loaded again in place.
 */
public class WeShopCartView extends LinearLayout implements View.OnClickListener, ActivityResultCallback {
	private BaseActivity activity;

	public WeShopCartView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setData(BaseActivity activity, ShopCartResult cart) {
		this.activity = activity;
		ArrayList goods = new ArrayList();
		try {
			// Only cartItems() can throw here, so on a JSONException goods stays empty and the
			// empty message is shown.
			ArrayList rows = cart.cartItems();
			for (int i = 0; i < rows.size(); i++) {
				if (((CartItem) rows.get(i)).title == null)
					goods.add(rows.get(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TextView badge = new TextView(activity);
		activity.setTitleBar(activity.titleText.getText().toString(), badge);
		new CartCountTask(activity, badge, null, true).execute();
		// The badge and its count task are set up before this check, so an empty cart still gets a
		// badge.
		if (goods.size() == 0) {
			TextView empty = new TextView(activity);
			empty.setText(R.string.cart_empty);
			addView(empty);
			return;
		}
		ListView list = new ListView(activity);
		list.setAdapter(new CartListAdapter(this, activity, goods));
		// Height 0 with weight 1 lets the list take all leftover height, which keeps the total and
		// the button below it.
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		TextView total = new TextView(activity);
		// The total is subtotal minus discount, with two decimals: a subtotal of 30 and a discount
		// of 5 show the prefix followed by "25.00".
		total.setText(activity.getString(R.string.total_prefix, cart.currencySymbol) + String.format("%.2f", cart.subtotal - cart.discount));
		addView(total);
		Button checkout = new Button(activity);
		checkout.setText(R.string.cart_checkout);
		checkout.setOnClickListener(this);
		addView(checkout);
		// This line is reached only when the cart has goods, so an empty cart never registers for
		// activity results.
		activity.activityResultCallback = this;
	}

	public void onClick(View view) {
		ActionItem item = new ActionItem();
		item.actionType = 701;
		item.title = activity.getString(R.string.order_confirm);
		ActionLauncher.launch(activity, item, null);
	}

	/**
	 * An order placed from the checkout (10009) emptied the cart on the server: load it again.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != 60234 || resultCode != 10009)
			return;
		// The parent must be a LayoutRelative or this cast throws.
		LayoutRelative container = (LayoutRelative) getParent();
		container.removeView(this);
		new ShopCartTask(activity, activity.actionItem, -1, null, container,
				(RelativeLayout.LayoutParams) getLayoutParams()).execute();
	}
}
