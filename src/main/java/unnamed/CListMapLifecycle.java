/*
 * Forwards a pause to the map view that CListMapView.mapView() returns statically.
 */
package unnamed;

import cn.ralrotra.client3784638.view.CListMapView;

public class CListMapLifecycle
{
  public CListMapLifecycle(CListMapView view)
  {
  }

  public void pause()
  {
    CListMapView.mapView().onPause();
  }
}
