/*
 * Requests the order confirmation for the action parameter, then shows it either as a new
 * BaseActivity screen or as a WeShopOrderSubmitView added to the container, depending on mode.
 * Like CartCountTask, it builds the request URL itself and wraps the HTTP response in its result
 * type, here OrderSubmitResult. The constructor shows a progress dialog, and onPostExecute
 * dismisses it whatever the outcome.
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
import cn.ralrotra.client3784638.view.WeShopOrderSubmitView;

public final class OrderSubmitTask extends AsyncTask
{
	private Context context;
	private Intent intent;
	/**
	 * Filled by loadOrderSubmit on the worker thread and read in onPostExecute; it is also the
	 * task result.
	 */
	private OrderSubmitResult orderSubmitInfo;
	private ProgressDialogHelper dialog;
	private ActionItem actionItem;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
	
	/**
	 * Runs on the UI thread, since it shows the dialog. The context must be an Activity for error
	 * reporting, and a BaseActivity when mode is negative.
	 */
	public OrderSubmitTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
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
		return loadOrderSubmit();
	}

	@Override
	protected final void onPostExecute(Object obj)
	{
		OrderSubmitResult result = (OrderSubmitResult)obj;
		if (result != null)
		{	
			if (result.status.success == true)
			{
                // Mode 0 starts the screen and 1 starts it for a result with request code 60234.
                // Higher values only build the intent, and negative values embed the view.
                if (mode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    // The confirmation goes under "WsOrderInfo", together with the same action
                    // fields the other tasks send.
                    intent.putExtra("WsOrderInfo", orderSubmitInfo);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    if (actionItem.keepInHistory == false)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    if(mode == 0)
                        context.startActivity(intent);
                    else if(mode == 1)
                        ((Activity)context).startActivityForResult(intent, 60234);
                }
                else
                {
                	WeShopOrderSubmitView orderSubmitView = new WeShopOrderSubmitView(context);
                	orderSubmitView.setLayoutParams(layoutParams);
                	orderSubmitView.setData((BaseActivity)context,orderSubmitInfo);
                	container.addView(orderSubmitView);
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

	private OrderSubmitResult loadOrderSubmit()
	{
		try
		{
			
			Context context = this.context;
			// actionParam is used verbatim as the query string, so any encoding must already be in
			// it.
			// Shape: base URL + "/weshop/order/WsOrderConfirm." + extension + "?" + actionParam,
			// with the common parameters appended directly after it and no separator added here.
			String url = UrlConfig.getServerUrl(context, "") + "/weshop/order/WsOrderConfirm." + UrlConfig.pageExtension + "?" + actionItem.actionParam + UrlConfig.getCommonParams(context);
        	
    		// If the request or the OrderSubmitResult constructor throws, orderSubmitInfo stays
    		// null and the generic abnormal-exception message is shown.
    		orderSubmitInfo = new OrderSubmitResult(HttpClient.request(context, url, 0, true, false));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}//end of try catch
		return orderSubmitInfo;
	}
}
