/*
 * Resumes the shared map view when called back; the constructor's view is not kept.
 */
package unnamed;

import cn.ralrotra.client3784638.view.CListMapView;

public final class MapResumeCallback implements ActionCallback {
	public MapResumeCallback(CListMapView view) {
	}

	public final void onComplete() {
		CListMapView.mapView().onResume();
	}
}
