/*
 * Loads a shop home page, then opens it as a screen or embeds it. `doInBackground` requests the
 * `wsindex` page with the action's `actionParam` as query and parses it into a `ShopHomeResult`.
 * `onPostExecute` either passes the result to `BaseActivity` in an intent or binds a
 * `WeShopShopHomeView` into the given container. It shows an error when the status fails or
 * nothing was loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.component.LayoutRelative;
import cn.ralrotra.client3784638.view.WeShopShopHomeView;

public final class ShopHomeLoadTask extends AsyncTask
{
    /**
     * Set in the background by `loadShopHome` and again from the argument in `onPostExecute`; it
     * stays null when the request threw before a result was built.
     */
    private ShopHomeResult result;
    private ActionItem actionItem;
    private Context context;
    private int mode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private ProgressDialogHelper progressDialog;
    private RelativeLayout.LayoutParams layoutParams;
    private Intent intent;
    
    public ShopHomeLoadTask(final Context context, final ActionItem actionItem, final int mode, final InnerItem innerItem, final LayoutRelative container, final RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        (this.progressDialog = ProgressDialogHelper.create(context)).show();
    }
    
    private ShopHomeResult loadShopHome() {
        try {
            final Context context = this.context;
            final String url = UrlConfig.getServerUrl(context, "") + "/weshop/shop/wsindex." + UrlConfig.pageExtension + "?" + this.actionItem.actionParam + UrlConfig.getCommonParams(context);
            this.result = new ShopHomeResult(HttpClient.request(context, url, 0, true, false));
        }
        catch (Exception ex) {
            ex.printStackTrace();
            this.progressDialog.dismiss();
        }
        return result;
    }
    
    @Override
    protected Object doInBackground(final Object[] params) {
        return this.loadShopHome();
    }
    
    @Override
    protected void onPostExecute(final Object result) {
        this.result = (ShopHomeResult)result;
        if (this.result != null) {
            if (this.result.status.success) {
                // mode 0 starts the activity, mode 1 starts it for a result, a negative mode embeds the view
                if (this.mode >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("ShopHomeIndex", this.result);
                    this.intent.putExtra("ActionItem", this.actionItem);
                    this.intent.putExtra("ZID", this.actionItem.zid);
                    this.intent.putExtra("ActionID", this.actionItem.actionId);
                    this.intent.putExtra("SourceID", this.actionItem.sourceId);
                    this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Without `keepInHistory` the opened activity gets `NO_HISTORY`, so it leaves
                    // no entry on the back stack once the user moves away.
                    if (!this.actionItem.keepInHistory) {
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (this.mode == 0) {
                        this.context.startActivity(this.intent);
                    }
                    else if (this.mode == 1) {
                        ((Activity)this.context).startActivityForResult(this.intent, 60234);
                    }
                }
                else {
                    // This path casts the context to `BaseActivity`, so embedding needs one. The
                    // view is sized by the constructor's `layoutParams` and added to `container`.
                    final WeShopShopHomeView weShopShopHomeView = new WeShopShopHomeView(this.context);
                    weShopShopHomeView.setLayoutParams(this.layoutParams);
                    weShopShopHomeView.bind((BaseActivity)this.context, this.actionItem, this.result);
                    this.container.addView(weShopShopHomeView);
                }
            }
            else {
                // A failed status shows its message and passes the status itself along; the error
                // paths cast the context to `Activity`.
                ActionLauncher.showError((Activity)this.context, this.result.status.message, this.result.status);
            }
        }
        else {
            // A null result means the request threw, so a generic `abnormal_exception` message is
            // shown with no status.
            ActionLauncher.showError((Activity)this.context, this.context.getString(R.string.abnormal_exception), null);
        }
        this.progressDialog.dismiss();
        super.onPostExecute(result);
    }
}
