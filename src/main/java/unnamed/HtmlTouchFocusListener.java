/*
 * Touch listener for a view in HTML mode. When web mode is enabled and the toolbar is showing, any
 * touch hides the toolbar and brings back the floating stop and menu buttons. It also gives the
 * view focus on press and release, which is the reverse of the tap handling in
 * FloatingDragTouchListener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3784638.HtmlModeActivity;

final class HtmlTouchFocusListener implements View.OnTouchListener {

    HtmlTouchFocusListener(HtmlModeInit holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (holder.task.activity.webModeInfo.enabled && HtmlModeActivity.getToolbar(holder.task.activity).getVisibility() == View.VISIBLE) {
            HtmlModeActivity.getToolbar(holder.task.activity).setVisibility(View.GONE);
            HtmlModeActivity.getStopButton(holder.task.activity).setVisibility(View.VISIBLE);
            HtmlModeActivity.getMenuButton(holder.task.activity).setVisibility(View.VISIBLE);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Focus is requested only when missing, so repeated touches do not keep asking for
                // it.
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }
        // Returns false so the view still handles the touch itself.
        return false;
    }

    private HtmlModeInit holder;
}
