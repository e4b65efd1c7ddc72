// Stands in for the Baidu map SDK's engine manager, which can't be had: init reports to the listener
// a network error (2) when the device has no connected network, and the key check: 0 for a key, 300
// (permission denied) for an empty one.
package com.baidu.mapapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BMapManager {
	private final Context context;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(String key, MKGeneralListener listener) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (network == null || !network.isConnected())
			listener.onGetNetworkState(2);
		listener.onGetPermissionState(key == null || key.length() == 0 ? 300 : 0);
		return true;
	}
}
