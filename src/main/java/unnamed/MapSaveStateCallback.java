/*
 * Saves the shared map view's state into the given bundle; the constructor's view is not kept.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3784638.view.CListMapView;

public final class MapSaveStateCallback implements FormSaver {
	public MapSaveStateCallback(CListMapView view) {
	}

	public final void saveState(Bundle state) {
		CListMapView.mapView().onSaveInstanceState(state);
	}
}
