package unnamed;

import cn.ralrotra.client3784638.view.CListMapView;

public class CListMapLifecycle
{
  public CListMapLifecycle(CListMapView paramCListMapView)
  {
  }

  public void pause()
  {
    CListMapView.mapView().onPause();
  }
}
