// Stands in for the Baidu map SDK's general listener, which can't be had: told by BMapManager.init
// of a network error and of the key check (0 when the key is accepted).
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
