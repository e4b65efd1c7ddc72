/*
 * On destroy, stops the map view's location client if one exists, then destroys the shared map
 * view.
 */
package unnamed;

import cn.ralrotra.client3784638.view.CListMapView;

public final class MapDestroyCallback implements MapDestroyListener {
	public MapDestroyCallback(CListMapView view) {
		this.view = view;
	}

	private CListMapView view;

	public final void onDestroy() {
		if (CListMapView.locationClient(this.view) != null) {
			CListMapView.locationClient(this.view).stop();
		}
		CListMapView.mapView().destroy();
	}
}
