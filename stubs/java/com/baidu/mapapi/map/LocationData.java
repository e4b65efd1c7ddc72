// Stands in for the Baidu map SDK's location data, which can't be had: the fix the location overlay
// shows.
package com.baidu.mapapi.map;

public class LocationData {
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
