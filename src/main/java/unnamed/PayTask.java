/*
 * Opens the payment screen for an order. doInBackground pulls TID and toUID out of the
 * "&"-separated actionParam and puts them, with the pay type list, into an intent for
 * WeShopPayActivity. It then launches that activity for a result. onPostExecute only closes the
 * progress dialog the constructor opened.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.WeShopPayActivity;

public final class PayTask extends AsyncTask
{
    private Context context;
	private ActionItem actionItem;
	private ProgressDialogHelper dialog;
	
	public PayTask(Context context, ActionItem actionItem)
	{
		this.context = context;
		this.actionItem = actionItem;
        dialog = ProgressDialogHelper.create(this.context);
        dialog.show();
	}
	
	@Override
	protected final Object doInBackground(Object[] params)
	{
        String[] temp = actionItem.actionParam.split("&");
        // A missing key stays 0. Example: "TID=42&toUID=7" gives tid 42 and toUid 7.
        long tid = 0;
        long toUid = 0;
        for(int i=0; i<temp.length;i++)
        {
            // Matching is by substring, and "TID" is tested first, so any segment containing it
            // counts as TID. A repeated key keeps its last value. Each matching segment needs a
            // number after "=", or parsing throws.
            if(temp[i].indexOf("TID") >= 0)
            {
                tid = Long.parseLong(temp[i].split("=")[1]);
            }//end of if
            else if(temp[i].indexOf("toUID") >= 0)
            {
                toUid = Long.parseLong(temp[i].split("=")[1]);
            }//end of if
        }//end of for

        Intent intent = new Intent(context,WeShopPayActivity.class);
        intent.putExtra("TID", tid);
        intent.putExtra("toUID", toUid);
        intent.putExtra("PayTypeList", actionItem.payTypeList);
        intent.putExtra("ResultCode", 60235);
        ((BaseActivity)context).startActivityForResult(intent, 60234);

		return null;
	}

	@Override
	protected final void onPostExecute(Object obj)
	{	
		dialog.dismiss();
		super.onPostExecute(obj);
	}
}
