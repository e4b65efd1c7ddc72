/*
 * Base adapter that passes every getView call to the subclass's getItemView, which must handle
 * convertView reuse itself; getCount and item lookup also come from the subclass.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * An adapter whose rows its subclass makes in getItemView.
 */
public abstract class LazyListAdapter extends BaseAdapter {
	public LazyListAdapter(Context context, ScrollStateListener scrollListener, ArrayList items) {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	/**
	 * Receives the recycled row, or null, exactly as getView got it.
	 */
	protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}
