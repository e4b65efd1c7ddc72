// Stands in for the Baidu map SDK's itemized overlay, which can't be had: it keeps its markers, and a
// tap on the map at a marker's point is handed to onTap with the marker's index.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay {
	private final ArrayList items = new ArrayList();

	/**
	 * The marker and map are ignored here; the SDK's overlay draws its items with this marker.
	 */
	public ItemizedOverlay(Drawable marker, MapView mapView) {
	}

	public void addItem(List items) {
		this.items.addAll(items);
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		for (int i = 0; i < items.size(); i++) {
			if (((OverlayItem) items.get(i)).getPoint().equals(point))
				return onTap(i);
		}
		return false;
	}
}
