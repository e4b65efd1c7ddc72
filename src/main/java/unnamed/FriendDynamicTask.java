/*
 * Loads friend dynamics in the background, then either opens a screen with them or shows them
 * inline. The constructor shows a progress dialog at once, so the task must be built on the UI
 * thread, and onPostExecute dismisses it. The loaded page is kept in a field that onPostExecute
 * reads. A null page shows a server error, and a failed status shows the server's message.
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
import cn.ralrotra.client3784638.view.WeShopFriendDynamicView;

public final class FriendDynamicTask extends AsyncTask {
    private ActionItem actionItem;
    private Context context;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * 0 starts the screen, 1 starts it for a result, and a negative value adds the list inline to
     * container.
     */
    private int launchMode;
    private InnerItem innerItem;
    private FriendDynamicPage result;
    private ProgressDialogHelper loadingDialog;
    private Intent intent;
    /**
     * context is cast to Activity for errors and for launch mode 1, and to BaseActivity for inline
     * display, so it must be one.
     */
    public FriendDynamicTask(Context context, ActionItem action, int launchMode, InnerItem inner, LayoutRelative layOut, RelativeLayout.LayoutParams params) {
        this.context = context;
        this.actionItem = action;
        this.launchMode = launchMode;
        this.innerItem = inner;
        this.container = layOut;
        this.layoutParams = params;
        this.loadingDialog = ProgressDialogHelper.create(context);
        this.loadingDialog.show();

    }


    @Override
    protected final Object doInBackground(Object[] params) {

        return loadDynamics();

    }

    @Override
    protected final void onPostExecute(Object result) {
        FriendDynamicPage loadedPage = (FriendDynamicPage) result;

        if (this.result != null) {
            if (this.result.status.success) {
                if (launchMode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("FriendDynamicList", this.result);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);

                    // Without keepInHistory, the opened screen leaves no back-stack entry once the
                    // user navigates away from it. setFlags replaces any flags set earlier.
                    if (!actionItem.keepInHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }

                    if (0 == launchMode) {
                        context.startActivity(intent);
                    } else if (1 == launchMode) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }

                } else {
                    // A negative launch mode shows the list inline instead of opening a screen
                    WeShopFriendDynamicView view = new WeShopFriendDynamicView(context);
                    view.setLayoutParams(layoutParams);
                    view.setData((BaseActivity) context, this.result);
                    container.addView(view);

                }
            } else {
                ActionLauncher.showError((Activity) context, this.result.status.message, this.result.status);
            }
        } else {
            ActionLauncher.showError((Activity) context, context.getString(R.string.error_server), null);
        }
        loadingDialog.dismiss();

        super.onPostExecute(loadedPage);
    }

    private FriendDynamicPage loadDynamics() {
        try {
            // Requests friend dynamics with the arguments 1 and 20 and keeps the page in the field
            // for onPostExecute.
            result = ApiClient.getFriendDynamics(context, 1, 20);
        } catch (Exception e) {
            // The exception is swallowed and result stays null, which onPostExecute reports as a
            // server error.
            e.printStackTrace();
            loadingDialog.dismiss();
        }

        return result;
    }

}
