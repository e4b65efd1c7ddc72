/*
 * Fetches the shopping cart count off the UI thread and stores it in MyApplication.cartCount. It
 * then either refreshes a badge TextView or, when an adapter was given, tells that adapter to
 * redraw instead. Errors go through ActionLauncher.showError, so the context must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3784638.MyApplication;
import unnamed.R;

public final class CartCountTask extends AsyncTask 
{
	private Context context;
	private TextView countView;
	/**
	 * Set by loadCartCount on the worker thread and read back in onPostExecute; it is the same
	 * object that is passed in as the result.
	 */
	private CartCountResult cartInfo;
    private boolean showCount = false;
    private HomeListAdapter adapter;
	
	@Override
	protected final Object doInBackground(Object[] params) 
	{
		return loadCartCount();
	}
	
	@Override
	protected final void onPostExecute(Object obj)
	{
		CartCountResult result = (CartCountResult)obj;
		if (result != null)
		{
			if (result.status.success == true)
			{
                MyApplication.cartCount = cartInfo.count;
                // The badge is only touched when no adapter was passed in. With an adapter, a
                // non-null countView is left as it is.
                if(this.countView != null && this.adapter == null)
                {
                    if(cartInfo.count > 0)
                    {
                        // showCount false hides the badge even for a positive count. Example: count
                        // 3 with showCount true shows "3".
                        if(showCount)
                            countView.setVisibility(View.VISIBLE);
                        else
                            countView.setVisibility(View.GONE);
                        this.countView.setText(cartInfo.count + "");
                    }
                    else
                        countView.setVisibility(View.GONE);
                }
				if(this.adapter != null)
                    this.adapter.notifyDataSetChanged();
			}
			else
				ActionLauncher.showError((Activity)context, result.status.message, result.status);
		}
		else
			ActionLauncher.showError((Activity)context, context.getString(R.string.abnormal_exception), null);	
		
		super.onPostExecute(result);
	}	
	
	public CartCountTask(Context context, TextView countView, HomeListAdapter adapter, boolean showCount)
	{
		this.context = context;
		this.countView = countView;
        this.adapter = adapter;
        this.showCount = showCount;
	}
	
	private CartCountResult loadCartCount()
	{
		Context context = this.context;
		try 
		{
			// Shape: base URL + "/weshop/order/WsShopCartListSimple." + extension + "?" + common
			// parameters.
			String url = UrlConfig.getServerUrl(context, "") + "/weshop/order/WsShopCartListSimple." + UrlConfig.pageExtension + "?" + UrlConfig.getCommonParams(context);
        	
    		cartInfo = new CartCountResult(HttpClient.request(context, url, 0, true, false));
		} 
		catch (Exception e) 
		{
			// After an exception, cartInfo keeps its earlier value. On a fresh task that value is
			// null, which onPostExecute reports with the generic abnormal-exception message.
			e.printStackTrace();
		}
		
		return cartInfo;
	}		
}
