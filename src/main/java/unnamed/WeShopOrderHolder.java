/*
 * Holds a WeShopMyOrderView and passes OrderData to it through setOrderData; it stores nothing
 * else.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopMyOrderView;

public class WeShopOrderHolder
{
  public final WeShopMyOrderView orderView;

  public WeShopOrderHolder(WeShopMyOrderView view)
  {
    this.orderView = view;
  }

  public void applyData(OrderData data)
  {
    this.orderView.setOrderData(data);
  }
}
