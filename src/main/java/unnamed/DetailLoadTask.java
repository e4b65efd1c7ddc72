/*
 * Completion callback that starts the follow-up background loads for the detail page. A content
 * load into the page's load target starts when a target exists and the detail's options allow it.
 * A configuration load starts while MyApplication.configLoaded is false. Each task is stored on
 * the page view before it runs. The two checks are independent, so one call can start both tasks.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.ralrotra.client3784638.MyApplication;
import cn.ralrotra.client3784638.view.WeShopDetailPageView;

public final class DetailLoadTask implements ActionCallback {
    private DetailInfo detail;
    private WeShopDetailPageView pageView;

    public DetailLoadTask(WeShopDetailPageView view, DetailInfo detail) {
        pageView = view;
        this.detail = detail;
    }

    @Override
    public final void onComplete() {
        if (WeShopDetailPageView.getLoadTarget(pageView) != null && detail.options.loadEnabled) {
            WeShopDetailPageView.setContentTask(pageView, new ContentLoadTask(WeShopDetailPageView.getActivity(pageView), WeShopDetailPageView.getLoadTarget(pageView), null, detail.loadParam));
            // executeOnExecutor is only available from API 11 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Refreshes share the platform's pool of task threads.
                WeShopDetailPageView.getContentTask(pageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                WeShopDetailPageView.getContentTask(pageView).execute();
            }

        }
        if (!MyApplication.configLoaded) {
            WeShopDetailPageView.setConfigTask(pageView, new ConfigLoadTask(WeShopDetailPageView.getActivity(pageView)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                WeShopDetailPageView.getConfigTask(pageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                WeShopDetailPageView.getConfigTask(pageView).execute();
            }

        }
    }
}
