// Stands in for the Baidu location SDK's client, which can't be had: while started it hands its
// listeners each fix of the platform's GPS provider (on a device the GPS, in a test what the test
// gives), and requestLocation hands them the last known fix.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;

public class LocationClient {
	private final LocationManager manager;
	private final ArrayList listeners = new ArrayList();
	private boolean started;
	private final LocationListener updates = new LocationListener() {
		public void onLocationChanged(Location location) {
			deliver(location);
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}
	};

	public LocationClient(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, updates, Looper.getMainLooper());
	}

	public void stop() {
		started = false;
		manager.removeUpdates(updates);
	}

	/** 0 when asked, 1 when the client is not started. */
	public int requestLocation() {
		if (!started)
			return 1;
		Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (last != null)
			deliver(last);
		return 0;
	}

	private void deliver(Location location) {
		for (int i = 0; i < listeners.size(); i++)
			((BDLocationListener) listeners.get(i)).onReceiveLocation(new BDLocation(location));
	}
}
