/*
 * Loads the first page of coupons for an action, then shows them in one of two ways chosen by
 * mode. A mode of zero or more builds a BaseActivity intent carrying the list and the action's
 * fields. A negative mode adds an MListView to the given container instead. The constructor shows
 * a progress dialog, and onPostExecute dismisses it on every outcome.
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
import cn.ralrotra.client3784638.view.MListView;

public final class CouponListTask extends AsyncTask
{
	private Context context;	
	private CouponListResult couponList;
	private Intent intent;
	private ProgressDialogHelper dialog;
	private ActionItem actionItem;
	private int mode;
	private InnerItem innerItem;	
	private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
	
	/**
	 * Must run on the UI thread, since it shows the dialog. The context must be an Activity, and a
	 * BaseActivity when mode is negative, or the casts below throw.
	 */
	public CouponListTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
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
		return loadCoupons();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		CouponListResult loadedList = (CouponListResult)result;
		// couponList and loadedList are the same reference, because loadCoupons returns the field.
		if (couponList != null)
		{
			if (couponList.status.success == true)
			{
                if (mode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("useCouponList", couponList);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // With FLAG_ACTIVITY_NO_HISTORY the launched screen is not kept in the
                    // activity stack once the user leaves it.
                    if (actionItem.keepInHistory == false)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // Mode 0 starts the screen and mode 1 starts it for a result with request code
                    // 60234. Larger values build the intent without launching it.
                    if(mode == 0)
                        context.startActivity(intent);
                    else if(mode == 1)
                        ((Activity)context).startActivityForResult(intent, 60234);
                }
                else
                {
                	MListView myListView = new MListView(context);
                	myListView.setLayoutParams(layoutParams);
                	myListView.setData((BaseActivity)context, actionItem, couponList); 
                	container.addView(myListView);
                }
			}
			else
				ActionLauncher.showError((Activity)context, couponList.status.message, couponList.status);
		}
		else
			ActionLauncher.showError((Activity)context, context.getString(R.string.abnormal_exception), null);	
		
		dialog.dismiss();
		super.onPostExecute(loadedList);
	}
	
	private CouponListResult loadCoupons()
	{
		try 
		{
			// An exception leaves couponList null, which onPostExecute reports with the generic
			// abnormal-exception message.
			couponList = ApiClient.getCouponList(context, actionItem.actionParam, 1, 20);			
		}
		catch (Exception e)
		{
			e.printStackTrace();
            dialog.dismiss();
		}//end of try catch
		
		return couponList;
	}		
}
