// Stands in for the Baidu map SDK's map view, which can't be had: a plain ViewGroup that keeps its
// overlays, its centre and zoom (saved and restored with the instance state), and the views placed on
// it at a point.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	private final ArrayList overlays = new ArrayList();
	private final MapController controller = new MapController(this);
	GeoPoint center;
	int zoom;

	public MapView(Context context) {
		super(context);
	}

	public List getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	/**
	 * Shows no zoom buttons in this stub, unlike the SDK's MapView, which adds its built-in zoom
	 * controls when on is true.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public void refresh() {
		invalidate();
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onSaveInstanceState(Bundle state) {
		if (center != null)
			state.putIntArray("map_center", new int[] { center.getLatitudeE6(), center.getLongitudeE6() });
		state.putInt("map_zoom", zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		int[] point = state.getIntArray("map_center");
		if (point != null)
			center = new GeoPoint(point[0], point[1]);
		zoom = state.getInt("map_zoom", zoom);
	}

	public void destroy() {
		overlays.clear();
		removeAllViews();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		measureChildren(widthSpec, heightSpec);
		setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).layout(0, 0, getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight());
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public GeoPoint point;
		public int align;

		public LayoutParams(int width, int height, GeoPoint point, int align) {
			super(width, height);
			this.point = point;
			this.align = align;
		}
	}
}
