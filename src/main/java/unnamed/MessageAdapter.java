/*
 * Turns MessageItem objects into chat rows from item_message. Each call reuses convertView when
 * one is given, then resets the gravity, the time visibility and the texts, because a recycled row
 * still carries the settings of its last message. The list passed in is kept as given, so changes
 * to it appear after notifyDataSetChanged.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopMessageHistroyListView;

/**
 * Message rows: the user's own messages on the right, the other side's on the left, the time above
 * unless it was emptied.
 */
public final class MessageAdapter extends BaseAdapter {
	private BaseActivity activity;
	private ArrayList messages;

	public MessageAdapter(WeShopMessageHistroyListView view, BaseActivity activity, ArrayList messages) {
		this.activity = activity;
		this.messages = messages;
	}

	public final int getCount() {
		return messages.size();
	}

	public final Object getItem(int position) {
		return messages.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Every view property is set on every call; without this, a row recycled from a message whose
	 * time was emptied would keep its time hidden.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_message, null);
		MessageItem item = (MessageItem) messages.get(position);
		((LinearLayout) convertView).setGravity(item.mine ? Gravity.RIGHT : Gravity.LEFT);
		TextView time = (TextView) convertView.findViewById(R.id.message_time);
		time.setText(item.time);
		// time comes from optString and is never null; an empty time removes the line with GONE
		// instead of leaving a blank gap.
		time.setVisibility(item.time.equals("") ? View.GONE : View.VISIBLE);
		((TextView) convertView.findViewById(R.id.message_name)).setText(item.name);
		((TextView) convertView.findViewById(R.id.message_content)).setText(item.content);
		return convertView;
	}
}
