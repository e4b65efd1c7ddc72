/*
 * Lists action items as text cells with an optional icon. The cell at the grid view's selected
 * index gets the selected colour. Cells are reused through a GridItemHolder kept in the view's
 * tag. A tap on a label goes to GridTextClickListener, which launches the action and closes the
 * grid view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.CListGridView;

import java.util.ArrayList;

public final class GridTextAdapter extends BaseAdapter {
	/**
	 * Package-visible so GridTextClickListener can reach the grid view.
	 */
	final CListGridView view;
	private ArrayList items;
	private LayoutInflater inflater;

	public GridTextAdapter(CListGridView view, ArrayList items) {
		this.view = view;
		this.items = items;
		this.inflater = ((LayoutInflater) CListGridView.activity(this.view)
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ActionItem actionItem = (ActionItem) this.items.get(position);
		// A null item returns whatever view came in, which may itself be null.
		if (actionItem == null) {
			return convertView;
		}
		GridItemHolder holder;
		// A recycled view without a holder tag is inflated anew, so the cast below only meets
		// views this adapter tagged.
		if ((convertView == null) || (convertView.getTag() == null)) {
			holder = new GridItemHolder(this);
			convertView = this.inflater.inflate(R.layout.gridtext_item, null);
			holder.label = ((TextView) convertView.findViewById(R.id.gv_label));
			holder.icon = ((ImageView) convertView.findViewById(R.id.gv_icon));
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}
		// Both colours are set on every bind because a recycled cell may carry the other one.
		// Example: with selectedIndex 2, only position 2 is coloured as selected.
		if (CListGridView.selectedIndex(this.view) == position) {
			holder.label.setTextColor(this.view.getResources().getColor(
					R.color.gridtext_selected));
		} else {
			holder.label.setTextColor(this.view.getResources().getColor(
					R.color.gridtext_normal));
		}
		// Only kinds 10 and 11 show an icon.
		if (actionItem.actionType == 10)
			holder.icon.setImageResource(R.drawable.gridtext_folder);
		else if (actionItem.actionType == 11) {
			holder.icon.setImageResource(R.drawable.gridtext_list);
		} else {
			// Clearing the image keeps a recycled cell from showing an earlier icon.
			holder.icon.setImageDrawable(null);
		}
		holder.label.setText(actionItem.title);
		// The listener sits on the label, not the whole cell, and is replaced on each bind so it
		// names the current item.
		holder.label.setOnClickListener(new GridTextClickListener(this,
				actionItem));
		return convertView;
	}
}
