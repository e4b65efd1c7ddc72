/*
 * Builds a done page by hand. setData installs the finish and back-key listeners and adds a text
 * and two buttons. onClick reports the finish and then either opens my orders or closes the
 * activity.
 */
package cn.ralrotra.client3784638.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.FinishActionListener;
import unnamed.FinishBackKeyListener;
import unnamed.FinishListener;

/**
 * The page shown once an order is placed that needs no payment now: done, or on to my orders.
 * Leaving it either way gives the checkout result code 1.
 */
public class WeShopFinishView extends LinearLayout implements View.OnClickListener {
	private BaseActivity activity;
	private FinishListener finishListener;
	private Button ordersButton;

	public WeShopFinishView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setData(BaseActivity activity) {
		this.activity = activity;
		finishListener = new FinishActionListener(this);
		activity.backKeyListener = new FinishBackKeyListener(this);
		TextView text = new TextView(activity);
		text.setText(R.string.order_placed);
		addView(text);
		ordersButton = new Button(activity);
		ordersButton.setText(R.string.order_view_mine);
		ordersButton.setOnClickListener(this);
		addView(ordersButton);
		Button done = new Button(activity);
		done.setText(R.string.album_done);
		done.setOnClickListener(this);
		addView(done);
	}

	public void onClick(View view) {
		// Called first for both buttons, so the finish is reported however the page is left.
		finishListener.onFinish();
		if (view == ordersButton) {
			ActionItem orders = new ActionItem();
			orders.actionType = 702;
			orders.title = activity.getString(R.string.my_orders);
			orders.actionParam = "Status=0";
			// This path does not finish the activity; the orders action is launched on top of it.
			ActionLauncher.launch(activity, orders, null);
		} else
			activity.finish();
	}

	public static BaseActivity getActivity(WeShopFinishView view) {
		return view.activity;
	}
}
