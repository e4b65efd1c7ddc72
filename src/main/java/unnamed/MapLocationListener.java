/*
 * Receives fixes from the Baidu location client. Each fix's latitude, longitude, radius and
 * direction go into the view's location data, which is pushed into the location overlay. The map
 * is then refreshed and animated to the fix. A null fix is ignored, and POI callbacks do nothing.
 */
package unnamed;

import cn.ralrotra.client3784638.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener implements BDLocationListener {
	private CListMapView view;

	public MapLocationListener(CListMapView view) {
		this.view = view;
	}

	public final void onReceiveLocation(BDLocation location) {
		if (location != null) {
			CListMapView.locationData(this.view).latitude = location
					.getLatitude();
			CListMapView.locationData(this.view).longitude = location
					.getLongitude();
			CListMapView.locationData(this.view).accuracy = location
					.getRadius();
			CListMapView.locationData(this.view).direction = location
					.getDerect();
			CListMapView.locationOverlay(this.view).setData(
					CListMapView.locationData(this.view));

			CListMapView.mapView().refresh();
			// GeoPoint takes microdegrees: latitude 30.5 becomes 30500000, and the int cast
			// truncates any fraction. A handler message with what set to 1 is passed with the
			// point.
			CListMapView.controller(this.view).animateTo(
					 new GeoPoint(
							 (int)(1000000.0D * CListMapView.locationData(this.view).latitude),
							 (int)(1000000.0D * CListMapView.locationData(this.view).longitude)),
					 CListMapView.handler(this.view).obtainMessage(1));
		}
	}

	public final void onReceivePoi(BDLocation location) {
	}
}
