// Stands in for the Baidu location SDK's client options, which can't be had: the stand-in client
// always reads the GPS provider, so the options change nothing.
package com.baidu.location;

public class LocationClientOption {
	public void setOpenGps(boolean openGps) {
	}
}
