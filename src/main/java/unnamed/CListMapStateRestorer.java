/*
 * Passes a saved Bundle to the map view obtained statically from CListMapView.mapView(), so that
 * view can restore its state.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3784638.view.CListMapView;

public class CListMapStateRestorer
{
  public CListMapStateRestorer(CListMapView view)
  {
  }

  public void restoreState(Bundle state)
  {
    CListMapView.mapView().onRestoreInstanceState(state);
  }
}
