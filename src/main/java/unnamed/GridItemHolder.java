/*
 * Holds one item's label text view and icon image view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class GridItemHolder {
	TextView label;
	ImageView icon;

	GridItemHolder(GridTextAdapter adapter) {
	}
}
