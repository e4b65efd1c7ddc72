/*
 * Fetches logistics information for an action's parameter on a worker thread. Depending on mode,
 * it then either opens a BaseActivity screen with that information or embeds a WeShopLogisticView
 * in the container. The constructor shows a progress dialog, and onPostExecute dismisses it after
 * every outcome: success, server error or no result.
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
import cn.ralrotra.client3784638.view.WeShopLogisticView;

public final class LogisticTask extends AsyncTask
{
	private Context context;
	private Intent intent;
	/**
	 * Written by loadLogistic and read again in onPostExecute; it is the same object that is
	 * returned as the task result.
	 */
	private LogisticInfo logisticInfo;
	private ProgressDialogHelper dialog;
	private ActionItem actionItem;
	/**
	 * A mode of zero or more launches an activity; a negative mode embeds a view in container.
	 */
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;	
    private RelativeLayout.LayoutParams layoutParams;
	
	public LogisticTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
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
		return loadLogistic();
	}

	@Override
	protected final void onPostExecute(Object obj) 
	{
        LogisticInfo result = (LogisticInfo)obj;
		// A null result means the request threw before a value was stored, so only the generic
		// abnormal-exception message is shown.
		if (result != null)
		{
            if (result.status.success == true)
            {
                if (mode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("LogisticInfo", logisticInfo);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    if (actionItem.keepInHistory == false)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // Mode 0 uses startActivity. Mode 1 uses startActivityForResult with request
                    // code 60234, so the result reaches the caller's onActivityResult. Larger
                    // values start nothing.
                    if(mode == 0)
                        context.startActivity(intent);
                    else if(mode == 1)
                        ((Activity)context).startActivityForResult(intent, 60234);
                }
                else
                {
                	WeShopLogisticView logisticView = new WeShopLogisticView(context);
                	logisticView.setLayoutParams(layoutParams);
                	// The context must be a BaseActivity here, or the cast throws
                	// ClassCastException.
                	logisticView.setData((BaseActivity)context, logisticInfo);
                	container.addView(logisticView);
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

	private LogisticInfo loadLogistic()
	{
		try
		{
			logisticInfo = ApiClient.getLogisticInfo(context, actionItem.actionParam);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}//end of try catch
		return logisticInfo;
	}
}
