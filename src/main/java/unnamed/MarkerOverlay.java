/*
 * Puts shop item markers on the map. The constructor adds an OverlayItem to the view's shared list
 * for each item with coordinates and keeps those items in matching order, so a tap index maps back
 * to its shop item. A first tap anchors the popup over the marker and records it as selected; a
 * tap on the selected marker runs its action. A tap at any map point first hides the popup.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3784638.MapCardActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class MarkerOverlay extends ItemizedOverlay {
	public MarkerOverlay(CListMapView view, Drawable drawable,
			ArrayList items, MapView mapview) {
		super(drawable, mapview);
		this.view = view;
		this.items = new ArrayList();

		// points has one slot per item, but items with an empty latitude or longitude leave a null
		// slot and add no OverlayItem; this.items keeps only the items that got one, in the same
		// order as overlayItems.
		this.points = new GeoPoint[items.size()];
		for (int i = 0; i < this.points.length; i++) {
			if ((!((ShopItem) items.get(i)).innerItem.photo.latitude.equals(""))
					&& (!((ShopItem) items.get(i)).innerItem.photo.longitude
							.equals(""))) {
				// Example: latitude "39.9" becomes 39900000 microdegrees. Non-numeric text makes
				// parseDouble throw and construction fail.
				this.points[i] = new GeoPoint(
						(int) (Double
								.parseDouble(((ShopItem) items.get(i)).innerItem.photo.latitude) * 1000000.0D),
						(int) (Double
								.parseDouble(((ShopItem) items.get(i)).innerItem.photo.longitude) * 1000000.0D));
				// onTap reads the shared overlay list and this.items with the same index, so both
				// must stay in step.
				CListMapView.overlayItems(view).add(new OverlayItem(this.points[i], "", ""));
				this.items.add(items.get(i));
			}
		}
	}

	private CListMapView view;
	private ArrayList items;
	private GeoPoint[] points;
	/**
	 * The popup's title view, looked up again on each first tap.
	 */
	private TextView titleView;

	// a second tap on the selected marker opens its action, a first tap shows the popup
	protected final boolean onTap(int index) {
		// selectedIndex is set to -1 when an action runs, so the next tap on that marker shows the
		// popup again.
		if (CListMapView.selectedIndex(this.view) == index) {
			ShopItem item = (ShopItem) this.items.get(CListMapView
					.selectedIndex(this.view));
			if ((item.actionItems != null) && (item.actionItems.size() > 0)) {
				// The first action item is the default, and the first one marked selected replaces
				// it. Example: with actions A, B (selected), C, B runs.
				ActionItem actionItem = (ActionItem) item.actionItems.get(0);
				for (int j = 0; j < item.actionItems.size(); j++) {
					if (((ActionItem) item.actionItems.get(j)).selected) {
						actionItem = (ActionItem) item.actionItems.get(j);
						break;
					}
				}

				if (actionItem != null) {
					CListMapView.setSelectedIndex(this.view, -1);
					// Type 16 opens MapCardActivity with the item's photo record under "mapitem"
					// and isExtends true, instead of going through ActionLauncher.
					if (actionItem.actionType == 16) {
						Intent mapIntent = new Intent(CListMapView.activity(this.view),
								MapCardActivity.class);
						mapIntent.putExtra("isExtends", true);
						mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Bundle bundle = new Bundle();
						bundle.putSerializable("mapitem", item.innerItem.photo);
						mapIntent.putExtras(bundle);
						CListMapView.activity(this.view).startActivity(
								mapIntent);
						return true;
					}

					ActionLauncher.launch(CListMapView.activity(this.view),
							actionItem, null);
				}

				// When the item has no action items, the tap falls through to the end and the
				// selection is kept.
				return true;
			}
		} else {
			GeoPoint point = ((OverlayItem) CListMapView.overlayItems(view).get(index))
					.getPoint();

			// The popup, added once by MapSetupTask, is re-anchored at the marker's point by
			// replacing its layout params.
			CListMapView.mapView().updateViewLayout(CListMapView.popupView(),
					new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
							MapView.LayoutParams.WRAP_CONTENT, point, 1));

			CListMapView.popupView().setVisibility(View.VISIBLE);
			this.titleView = ((TextView) CListMapView.popupView().findViewById(
					R.id.pop_title));
			this.titleView
					.setText(((ShopItem) this.items.get(index)).innerItem.photo.title);

			// Recording the index sends the next tap on this marker into the action branch.
			CListMapView.setSelectedIndex(this.view, index);
		}

		return true;
	}

	public final boolean onTap(GeoPoint point, MapView mapView) {
		CListMapView.popupView().setVisibility(View.GONE);
		// The popup is hidden first, then the base overlay's result is returned.
		return super.onTap(point, mapView);
	}
}
