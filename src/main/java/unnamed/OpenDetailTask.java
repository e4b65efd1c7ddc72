package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.component.LayoutRelative;
import cn.ralrotra.client3784638.view.WeShopPersonalCenterView;

/**
 * Fetches a page in the background behind a progress dialog. It then opens the page as an activity
 * or embeds it in a layout.
 */
public final class OpenDetailTask extends AsyncTask
{
	private Context context;

	private ActionItem request;

	private int mode;

	private InnerItem innerItem;

	private LayoutRelative layout;

	private RelativeLayout.LayoutParams params;

	private ProgressDialogHelper dialog;

	private HomePageResult result;

	private Intent intent;

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return fetch();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		HomePageResult homePageResult = (HomePageResult) result;

		// This reads the field set by fetch. A null value, such as after an exception, leads to
		// the network error text.
		if (this.result != null)
		{
			if (this.result.status.success)
			{
				// A negative mode embeds a WeShopPersonalCenterView in layout. Mode 0 starts the
				// activity, mode 1 starts it for result with code 60234, and any other value does
				// nothing.
				if (mode >= 0)
				{
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("HomePage", this.result);
					intent.putExtra("ActionItem", request);
					intent.putExtra("ZID", request.zid);
					intent.putExtra("ActionID", request.actionId);
					intent.putExtra("SourceID", request.sourceId);
					intent.putExtra("ActionParam", request.actionParam);
					intent.putExtra("InnerItem", innerItem);
					
					// Unless request.keepInHistory is set, the new activity is kept out of history.
					if (!request.keepInHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

					switch (mode)
					{
					case 0:
						context.startActivity(intent);
						break;
					case 1:
						((Activity) context).startActivityForResult(intent, 60234);
						break;
					}
				}
				else
				{
					WeShopPersonalCenterView detailPageView = new WeShopPersonalCenterView(
							(context));
					detailPageView.setLayoutParams(params);
					detailPageView.a((BaseActivity) context, request, this.result);
					layout.addView(detailPageView);
				}
			}
			else
			{
				// When the status check fails, ActionLauncher.showError is given the status text and the
				// status itself.
				ActionLauncher.showError(
						(Activity) context,
						this.result.status.message,
						this.result.status);
			}
		}
		else
		{
			ActionLauncher.showError((Activity) context,
					context.getString(R.string.pull_to_refresh_network_label),
					null);
		}

		// The dialog is dismissed on every path, including after a failed fetch.
		dialog.dismiss();

		super.onPostExecute(homePageResult);
	}

	/**
	 * The constructor shows the dialog, so the task has to be created on the UI thread.
	 */
	public OpenDetailTask(Context context, ActionItem request, int mode,
			InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams params)
	{
		this.context = context;
		this.request = request;
		this.mode = mode;
		this.innerItem = innerItem;
		this.layout = layout;
		this.params = params;
		dialog = ProgressDialogHelper.create(context);
		dialog.show();
	}

	private HomePageResult fetch()
	{
		try
		{
			result = ApiClient.getHomePage(context, request.actionParam, 1, 20);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			dialog.dismiss();
		}
		return result;
	}
}
