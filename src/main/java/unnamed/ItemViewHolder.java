/*
 * Holds the icon and label views of one action-list row so the row can be reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of the viewer's action list.
 */
final class ItemViewHolder {
	ImageView icon;
	TextView label;

	ItemViewHolder(ActionItemAdapter adapter) {
	}
}
