/*
 * Click listener for the loaded icon. When IconLoaderTask has items, it launches the first one,
 * cancels the pending fade-out task and hides the content layout at once. With an empty list a
 * click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {

    IconClickListener(IconLoaderTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        if (task.items.size() > 0) {
            ActionLauncher.launch(task.activity, (ActionItem)task.items.get(0), null);
            task.activity.handler.removeCallbacks(HtmlModeActivity.getFadeOutTask(task.activity));
            HtmlModeActivity.getContentLayout(task.activity).setVisibility(View.GONE);
        }
    }

    private IconLoaderTask task;

}
