/*
 * Flips the map view's locating flag and applies the new state. Turning on starts the location
 * client if it is not started, sets up location, requests a fix and enables the compass. Turning
 * off stops the client and disables the compass. The locate button's background follows the state.
 */
package unnamed;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.CListMapView;

final class MapLocateToggleTask implements Runnable {
	
	private MapLocateClickListener listener;

	MapLocateToggleTask(MapLocateClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		CListMapView.setLocating(this.listener.view, !CListMapView
				.isLocating(this.listener.view));
		// The flag is read after the flip, so this branch runs when locating was off before the
		// tap.
		if (CListMapView.isLocating(this.listener.view)) {
			if (!CListMapView.locationClient(this.listener.view).isStarted()) {
				CListMapView.locationClient(this.listener.view).start();
			}
			CListMapView.setupLocation(this.listener.view);
			CListMapView.locationClient(this.listener.view)
					.requestLocation();
			CListMapView.locationOverlay(this.listener.view).enableCompass();
			CListMapView.locateButton(this.listener.view)
					.setBackgroundResource(R.drawable.map_locate_on);
		} else {
			// Checking isStarted avoids stopping a client that was never started.
			if (CListMapView.locationClient(this.listener.view).isStarted()) {
				CListMapView.locationClient(this.listener.view).stop();
			}
			CListMapView.locationOverlay(this.listener.view).disableCompass();
			CListMapView.locateButton(this.listener.view)
					.setBackgroundResource(R.drawable.map_locate_off);
		}
	}
}
