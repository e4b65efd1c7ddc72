package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3784638.view.CListMapView;

public class CListMapStateRestorer
{
  public CListMapStateRestorer(CListMapView paramCListMapView)
  {
  }

  public void restoreState(Bundle paramBundle)
  {
    CListMapView.mapView().onRestoreInstanceState(paramBundle);
  }
}
