/*
 * List adapter that shows logistics tracking entries, one row per entry, from a list the caller
 * supplies and can later swap with setItems. Rows are inflated once and their child views cached
 * in a holder stored as the view tag, so recycled rows skip the lookups. The first row gets its
 * own background and white text, the rest the standard background and a fixed hex text color. Each
 * row shows the entry's label only when it is non-empty, the clock part of its time, and its
 * content.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopLogisticView;

import java.util.List;

/*
* 物流信息列表适配器
*/
public final class LogisticAdapter extends BaseAdapter {
    /**
     * Logistic view passed to each new holder and used for color resources when rows are bound.
     */
    private WeShopLogisticView view;
	/**
	 * 基础上下文
	 */
	private BaseActivity activity;
	/**
	 * 列表填充器
	 */
	private LayoutInflater inflater;
	/**
	 * 列表元素
	 */
	private List items;
	
	public LogisticAdapter(WeShopLogisticView view, BaseActivity activity, List items) {
		super();
		this.view = view;
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
		this.items = items;
	}
	
	/**
	 * Swaps the backing list only; callers must call notifyDataSetChanged afterwards for the list
	 * to redraw, as the updater does.
	 */
	public final void setItems(List items) {
		this.items = items;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	public final int getCount() {
		return this.items.size();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public final long getItemId(int position) {
		// Ids are positions, so they do not follow an entry when the list changes.
		return position;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		LogisticViewHolder holder;
		// A recycled view without a tag has no holder to reuse, so a new row is inflated.
		if (convertView == null || convertView.getTag() == null) {
			holder = new LogisticViewHolder(this.view);
			convertView = this.inflater.inflate(R.layout.item_weshoplogistic, null);
			holder.extraView = (TextView) convertView.findViewById(R.id.item_weshoplogistic_extra);
			holder.dateView = (TextView) convertView.findViewById(R.id.item_weshoplogistic_date);
			holder.contentView = (TextView) convertView.findViewById(R.id.item_weshoplogistic_content);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.item_weshoplogistic_legend);
			convertView.setTag(holder);
		} else {
			holder = (LogisticViewHolder) convertView.getTag();
		}
		
		// Both branches set background and colors on every bind, because a recycled row may
		// earlier have been bound as the first row.
		if (position == 0) {
		    holder.container.setBackgroundResource(R.drawable.weshop_logistic_item_first_bg);
		    holder.dateView.setTextColor(this.view.getResources().getColor(android.R.color.white));
	        holder.contentView.setTextColor(this.view.getResources().getColor(android.R.color.white));
		} else {
		    holder.container.setBackgroundResource(R.drawable.weshop_logistic_item_bg);
	        holder.dateView.setTextColor(Color.parseColor("#444649"));
	        holder.contentView.setTextColor(Color.parseColor("#444649"));
		}
		
		final LogisticEntry entry = (LogisticEntry) this.items.get(position);
		// An empty label, which the updater sets for an entry on the same day as the one before,
		// hides the extra view.
		if (entry.label.equals("")) {
		    holder.extraView.setVisibility(View.GONE);
		} else {
		    holder.extraView.setVisibility(View.VISIBLE);
		    holder.extraView.setText(entry.label);
		}
		// Keeps the text between the first space and the last colon: a time of the form "day
		// 14:30:05" gives "14:30"; with no space the cut starts at index 0.
		holder.dateView.setText(entry.time.substring(entry.time.indexOf(" ") + 1, entry.time.lastIndexOf(":")));
		holder.contentView.setText(entry.content);
		
		return convertView;
	}
}
