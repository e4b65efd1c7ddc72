// Stands in for the Baidu map SDK's map controller, which can't be had: it sets the map's centre and
// zoom; an animation ends at once, sending its message.
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(int zoom) {
		mapView.zoom = zoom;
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
	}

	public void enableClick(boolean enabled) {
	}

	public void animateTo(GeoPoint point, Message done) {
		mapView.center = point;
		if (done != null)
			done.sendToTarget();
	}
}
