/*
 * Adapter base whose getView always calls the subclass's buildItemView, which handles convertView
 * reuse; count and item lookup also come from the subclass.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import cn.ralrotra.client3784638.BaseActivity;

/**
 * An adapter of order rows; a subclass draws each row in buildItemView.
 */
public abstract class OrderAdapterBase extends BaseAdapter {
	public OrderAdapterBase(BaseActivity activity, AdapterConfig config, ArrayList items) {
	}

	public abstract View buildItemView(int position, View convertView, ViewGroup parent);

	public final View getView(int position, View convertView, ViewGroup parent) {
		return buildItemView(position, convertView, parent);
	}
}
