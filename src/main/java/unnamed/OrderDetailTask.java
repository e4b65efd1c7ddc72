/*
 * Fetches the detail of one order named by the action parameter. Depending on mode, it then either
 * starts a BaseActivity screen carrying the detail or embeds a WeShopOrderDetailPage in the
 * container. The progress dialog opened in the constructor closes in onPostExecute after success,
 * a server error or a missing result alike.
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
import cn.ralrotra.client3784638.view.WeShopOrderDetailPage;

public final class OrderDetailTask extends AsyncTask
{
	private Context context;
	private Intent intent;
	/**
	 * Set on the worker thread by loadOrderDetail, then read on the UI thread in onPostExecute;
	 * the result argument is this same object.
	 */
	private OrderDetailResult orderDetail;
	private ProgressDialogHelper dialog;
	private ActionItem actionItem;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
	
	public OrderDetailTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
        this.layoutParams = layoutParams;
		dialog = ProgressDialogHelper.create(this.context);
		dialog.show();
	}
	
	@Override
	protected final Object doInBackground(Object[] params) 
	{
		return loadOrderDetail();
	}

	@Override
	protected final void onPostExecute(Object obj)
	{
		OrderDetailResult result = (OrderDetailResult)obj;
		if (result != null)
		{
			if (result.status.success == true)
			{
                // A mode of zero or more builds the intent. Mode 0 starts it, 1 starts it for a
                // result with request code 60234, and higher values leave it unlaunched. A
                // negative mode embeds a page instead.
                if (mode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("OrderDetailInfo", orderDetail);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // When keepInHistory is false, the new screen is not kept in the task's
                    // history once the user leaves it.
                    if (actionItem.keepInHistory == false)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    if(mode == 0)
                        context.startActivity(intent);
                    else if(mode == 1)
                        ((Activity)context).startActivityForResult(intent, 60234);
                }
                else
                {
                    WeShopOrderDetailPage orderDetailView = new WeShopOrderDetailPage(context);
                    orderDetailView.setLayoutParams(layoutParams);
                    // Requires the context to be a BaseActivity; any other Activity fails the
                    // cast.
                    orderDetailView.setData((BaseActivity)context, orderDetail);
                    container.addView(orderDetailView);
                }
			}
			else
				ActionLauncher.showError((Activity)context, result.status.message, result.status);
		}
		else
			ActionLauncher.showError((Activity)context, context.getString(R.string.abnormal_exception), null);	
		
		dialog.dismiss();
		super.onPostExecute(result);
	}

	private OrderDetailResult loadOrderDetail()
	{
		try
		{
			// When this throws, orderDetail stays null and onPostExecute shows the generic
			// abnormal-exception message.
			orderDetail = ApiClient.getOrderDetail(context, actionItem.actionParam);			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}//end of try catch
		return orderDetail;
	}
}
