/*
 * Loads an order list for an action, then either opens a BaseActivity screen with it or embeds a
 * WeShopMyOrderView, as chosen by mode. The constructor picks a hint string from the final
 * character of actionParam and shows a progress dialog. The hint travels with the orders to either
 * destination. onPostExecute dismisses the dialog on every path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3784638.BaseActivity;
import unnamed.R;
import cn.ralrotra.client3784638.component.LayoutRelative;
import cn.ralrotra.client3784638.view.WeShopMyOrderView;

public final class MyOrderTask extends AsyncTask
{
	private Context context;
	private Intent intent;
	private OrderListResult orderList;
	/**
	 * Stays null when actionParam is null or empty, and is then passed on as null.
	 */
	private String hintStr = null;	
	private ProgressDialogHelper dialog;
	private ActionItem actionItem;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;	
    private RelativeLayout.LayoutParams layoutParams;
	
	public MyOrderTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
        this.layoutParams = layoutParams;
		
		if((null != actionItem.actionParam) && (!actionItem.actionParam.equals("")))
		{
			// the last character of actionParam selects the hint text
	        String status = actionItem.actionParam.substring(actionItem.actionParam.length() - 1);
	        // The last character must be a digit, or parseInt throws in the constructor before the
	        // dialog is shown. Example: actionParam "status=5" ends in 5 and picks the pay hint,
	        // while a trailing 7 falls to the default order text.
	        switch(Integer.parseInt(status))
	        {
	            case 8:
	                hintStr = context.getResources().getString(R.string.mj_order_hint_deliver);
	                break;
	            case 6:
	            	hintStr = context.getResources().getString(R.string.mj_order_hint_cancel);
	                break;
	            case 5:
	            	hintStr = context.getResources().getString(R.string.mj_order_hint_pay);
	                break;
	            case 4:
	            	hintStr = context.getResources().getString(R.string.mj_order_hint_finish);
	                break;
	            case 3:
	            	hintStr = context.getResources().getString(R.string.mj_order_hint_shipment);
	                break;
	            // The digits 0, 1, 2, 7 and 9 all land here.
	            default:
	            	hintStr = context.getResources().getString(R.string.mj_order);
	                break;
	        }
		}//end of if
		
		dialog = ProgressDialogHelper.create(this.context);
		dialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return loadOrders();
	}

	@Override
	protected final void onPostExecute(Object obj)
	{
		OrderListResult result = (OrderListResult)obj;
		if (result != null)
		{
			if (result.status.success == true)
			{
                // A mode of zero or more launches a screen: 0 plainly, 1 for a result with request
                // code 60234, and larger values build the intent only. A negative mode embeds the
                // view into container.
                if (mode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("Order", orderList);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // The launched screen gets, under "hintStr", the same hint the embedded view
                    // would get.
                    intent.putExtra("hintStr", hintStr);
                    if (actionItem.keepInHistory == false)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    if(mode == 0)
                        context.startActivity(intent);
                    else if(mode == 1)
                        ((Activity)context).startActivityForResult(intent, 60234);
                }
                else
                {
                    WeShopMyOrderView myOrderView = new WeShopMyOrderView(context);
                    myOrderView.setLayoutParams(layoutParams);
                    // The raw actionParam goes to the view as well, alongside the hint derived
                    // from it.
                    myOrderView.setData((BaseActivity)context,orderList,hintStr, actionItem.actionParam);
                    container.addView(myOrderView);
                }
			}
			else
				ActionLauncher.showError((Activity)context, orderList.status.message, orderList.status);
		}
		else
			ActionLauncher.showError((Activity)context, context.getString(R.string.abnormal_exception), null);	
			
		dialog.dismiss();
		super.onPostExecute(result);
	}

	private OrderListResult loadOrders()
	{
		try
		{
			// An exception leaves orderList null, and onPostExecute then shows only the generic
			// abnormal-exception message.
			orderList = ApiClient.getOrderList(context, actionItem.actionParam, 20, 1);			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}//end of try catch
		return orderList;
	}
}
