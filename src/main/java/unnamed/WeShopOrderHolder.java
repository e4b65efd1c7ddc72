package unnamed;

import cn.ralrotra.client3784638.view.WeShopMyOrderView;

public class WeShopOrderHolder
{
  public final WeShopMyOrderView orderView;

  public WeShopOrderHolder(WeShopMyOrderView paramWeShopMyOrderView)
  {
    this.orderView = paramWeShopMyOrderView;
  }

  public void applyData(OrderData paramOrderData)
  {
    this.orderView.setOrderData(paramOrderData);
  }
}
