/*
 * Loads an action's form from the server off the UI thread, then either opens it in a new
 * BaseActivity screen or embeds it in a given container. The constructor shows a progress dialog
 * at once, doInBackground calls ApiClient.loadForm, and onPostExecute shows an error through
 * ActionLauncher when the load failed or threw. The dialog is dismissed on every path. launchMode
 * picks the outcome: 0 starts the screen, 1 starts it for a result, and a negative value adds an
 * ActionView to the container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.component.LayoutRelative;
import cn.ralrotra.client3784638.view.ActionView;

public final class ActionLaunchTask extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	private InnerItem innerItem;
	private ProgressDialogHelper progressDialog;
	private int launchMode;
	private String actionParam;
	private ActionResult result;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
    private Intent intent;
	private int shareType;
	
	/**
	 * Runs on a worker thread and yields whatever fetchResult stored, which is null when the load
	 * threw.
	 */
	protected final Object doInBackground(Object[] params) {
		return fetchResult();
	}

	protected final void onPostExecute(Object res) {
		result = (ActionResult)res;
		
		// A null result means loadForm threw, so the generic run-error string is shown instead of
		// a server message.
		if (result != null) {
			if (result.status.success) {
				if (launchMode >= 0) {
		            intent = new Intent(context, BaseActivity.class);
		            intent.putExtra("ApiFormShowList", result);
		            intent.putExtra("ActionItem", actionItem);
		            intent.putExtra("ZID", actionItem.zid);
		            intent.putExtra("ActionID", actionItem.actionId);
		            intent.putExtra("SourceID", actionItem.sourceId);
		            intent.putExtra("ActionParam", actionItem.actionParam);
		            intent.putExtra("InnerItem", innerItem);
		            intent.putExtra("ShareType", shareType);
		            if (!actionItem.keepInHistory) {
		                // The screen leaves the back stack once the user navigates away.
		                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		            }
		            if (launchMode == 0) {
		            	context.startActivity(intent);
		            	
		            } else if (launchMode == 1) {
		            	((Activity)context).startActivityForResult(intent, 60234);
		            }
		        }
				else {
					// Negative modes build the form in place, so context must be a BaseActivity,
					// and container and layoutParams must be non-null.
					ActionView view = new ActionView(context);
					view.setLayoutParams(layoutParams);
					view.setup((BaseActivity)context, actionItem, result, 0);
					container.addView(view);
				}
			}
			else
				ActionLauncher.showError((Activity)context, result.status.message, result.status);
		}
	    else
	    	ActionLauncher.showError((Activity)context, context.getString(R.string.action_runnterror), null);
		// Runs after both success and error handling, so the dialog never outlives the task's
		// result.
		progressDialog.dismiss();
		super.onPostExecute(res);
	}

    /**
     * The progress dialog appears as soon as the task is constructed, so the task should be
     * executed right away or the dialog stays on screen.
     */
    public ActionLaunchTask(Context context, ActionItem actionItem, String actionParam, int shareType,
    		int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
    	this.context = context;
		this.actionItem = actionItem;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.shareType = shareType;
		this.actionParam = actionParam;
		progressDialog = ProgressDialogHelper.create(context);
		progressDialog.show();
	}

    /**
     * Stores the loaded form in the result field and returns it; any exception is printed and
     * swallowed, leaving result null for onPostExecute.
     */
    private ActionResult fetchResult() {
		try {
			// The call's actionParam is appended to the item's own parameter string, so "&A=1"
			// plus "&B=2" is sent as "&A=1&B=2".
			this.result = ApiClient.loadForm(context, actionItem.zid, actionItem.actionId, actionItem.sourceId,
					actionItem.actionParam + actionParam, actionItem, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
