package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Centres the map on the first shop item with coordinates, adds the markers, and attaches a
 * hidden popup.
 */
public final class MapSetupTask implements Runnable {
	public MapSetupTask(CListMapView view) {
		this.view = view;
	}

	private CListMapView view;

	public final void run() {

		// Degrees are stored as microdegrees, so 39.915 becomes 39915000. The centre is the first
		// shop item with coordinates, as MarkerOverlay skips those without; there must be one, and
		// its coordinates must be numeric, or get or parseDouble throws.
		int first = 0;
		while (((ShopItem) CListMapView.result(this.view).shopItems.get(first)).innerItem.photo.latitude.equals("")
				|| ((ShopItem) CListMapView.result(this.view).shopItems.get(first)).innerItem.photo.longitude.equals(""))
			first++;
		GeoPoint point = new GeoPoint(
				(int) (1000000.0D * Double
						.parseDouble(((ShopItem) CListMapView.result(this.view).shopItems
								.get(first)).innerItem.photo.latitude)),
				(int) (1000000.0D * Double
						.parseDouble(((ShopItem) CListMapView.result(this.view).shopItems
								.get(first)).innerItem.photo.longitude)));
		CListMapView.controller(this.view).setZoom(14);
		CListMapView.controller(this.view).setCenter(point);
		CListMapView.controller(this.view).enableClick(true);
		CListMapView.mapView().setBuiltInZoomControls(true);

		Drawable drawable = this.view.getResources().getDrawable(
				R.drawable.map_marker);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		// The overlay must exist before addItem, because its constructor is what fills
		// overlayItems.
		CListMapView.setOverlay(this.view, new MarkerOverlay(this.view,
				drawable, CListMapView.result(this.view).shopItems, CListMapView
						.mapView()));
		CListMapView.mapView().getOverlays().add(CListMapView.overlay(this.view));
		CListMapView.overlay(this.view).addItem(CListMapView.overlayItems(this.view));
		CListMapView.mapView().refresh();

		// The popup is added once and hidden; MarkerOverlay.onTap moves it and shows it.
		CListMapView.setPopupView(CListMapView.activity(this.view).getLayoutInflater()
				.inflate(R.layout.map_popup, null));
		CListMapView.mapView().addView(CListMapView.popupView(),
				new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
						MapView.LayoutParams.WRAP_CONTENT, null, 0));
		CListMapView.popupView().setVisibility(View.GONE);
	}
}
