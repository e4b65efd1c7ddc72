/*
 * List adapter for the home screen whose rows come from the static main.homeItems list, read again
 * on every call. Each row shows the entry's title, a cart-count badge and a click listener that
 * runs the entry's action.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3784638.MyApplication;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.main;

/**
 * Holds the rows of the home screen, one per home entry; the cart entry shows the cart count.
 */
public final class HomeListAdapter extends BaseAdapter {
	final Context owner;
	final main mainActivity;

	public HomeListAdapter(Context owner, main mainActivity) {
		this.owner = owner;
		this.mainActivity = mainActivity;
	}

	public final int getCount() {
		// Static list, so replacing main.homeItems and calling notifyDataSetChanged, as
		// HomeLoadTask does, changes the rows.
		return main.homeItems.size();
	}

	public final Object getItem(int position) {
		return main.homeItems.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
			row = LayoutInflater.from(owner).inflate(R.layout.item_home, null);
		ActionItem item = (ActionItem) main.homeItems.get(position);
		((TextView) row.findViewById(R.id.home_item_title)).setText(item.title);
		TextView badge = (TextView) row.findViewById(R.id.home_item_badge);
		badge.setText(String.valueOf(MyApplication.cartCount));
		// The badge shows only on the entry with actionType 700, and only when
		// MyApplication.cartCount is above 0; for example a count of 3 shows "3", and a count of 0
		// hides it.
		badge.setVisibility(item.actionType == 700 && MyApplication.cartCount > 0 ? View.VISIBLE : View.GONE);
		// A new listener is set on each bind because a recycled row may have held another entry.
		row.setOnClickListener(new ActionItemClickListener(this, item));
		return row;
	}
}
