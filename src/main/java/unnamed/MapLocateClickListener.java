/*
 * Posts a MapLocateToggleTask to the map view's handler when the locate button is pressed, so the
 * toggle runs as a separate message.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.CListMapView;

public final class MapLocateClickListener implements View.OnClickListener {
	public MapLocateClickListener(CListMapView view) {
		this.view = view;
	}

	final CListMapView view;

	public final void onClick(View v) {
		CListMapView.handler(this.view)
				.post(new MapLocateToggleTask(this));
	}
}
