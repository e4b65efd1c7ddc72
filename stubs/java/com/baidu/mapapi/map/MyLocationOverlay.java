// Stands in for the Baidu map SDK's my-location overlay, which can't be had: it keeps the fix it
// shows and whether the compass is on.
package com.baidu.mapapi.map;

public class MyLocationOverlay {
	private LocationData data;
	private boolean compass;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public void enableCompass() {
		compass = true;
	}

	public void disableCompass() {
		compass = false;
	}

	public boolean isCompassEnabled() {
		return compass;
	}
}
