/*
 * Touch listener for a floating control in HTML mode that is dragged together with the menu
 * button. A tap goes back one page in the WebView, or, when there is no history, asks whether to
 * exit. It shares the last Y and the armed and dragged flags in HtmlModeActivity with
 * FloatingDragTouchListener. ExitConfirmListener and ExitCancelListener reach the activity through
 * the holder field.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3784638.HtmlModeActivity;
import cn.ralrotra.client3784638.R;

final class HtmlTouchListener implements View.OnTouchListener {

    HtmlTouchListener(HtmlModeInit holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only a back navigation returns true; down and move events and the exit-dialog path
        // return false.
        boolean handled = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press Y is the origin for move deltas.
                HtmlModeActivity.setLastTouchY(holder.task.activity, (int) event.getRawY());
                HtmlModeActivity.setDragArmed(holder.task.activity, true);
                // Clearing dragged makes each gesture start as a tap until a move passes the
                // threshold.
                HtmlModeActivity.setDragged(holder.task.activity, false);
                break;
            case MotionEvent.ACTION_UP:
                // A release with no drag is a tap: page history is used first, and the exit prompt
                // appears only when none is left.
                if (!HtmlModeActivity.isDragged(holder.task.activity)) {
                    if (holder.task.activity.webView.canGoBack()) {
                        holder.task.activity.webView.goBack();
                        handled = true;
                    } else {
                        new AlertDialog.Builder(holder.task.activity)
                                .setIcon(R.drawable.common_logo_image)
                                .setTitle(R.string.alert)
                                .setMessage(R.string.pageLoadError)
                                .setPositiveButton(R.string.ok, new ExitConfirmListener(this))
                                .setNegativeButton(R.string.cancel, new ExitCancelListener(this))
                                .show();
                    }
                } else {
                    // After a drag the flags are only disarmed and no tap action runs.
                    HtmlModeActivity.setDragArmed(holder.task.activity, false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int top, bottom, left, right;
                int deltaY, buttonLeft, buttonRight;

                // For example, a press at raw Y 300 and a move to 290 give a deltaY of -10, which
                // is past the threshold, so the control and the menu button both move up 10.
                deltaY = (int)event.getRawY() - HtmlModeActivity.getLastTouchY(holder.task.activity);

                left = v.getLeft();
                buttonLeft = HtmlModeActivity.getMenuButton(holder.task.activity).getLeft();
                top = v.getTop() + deltaY;
                right = v.getRight();
                buttonRight = HtmlModeActivity.getMenuButton(holder.task.activity).getRight();
                // Both edges move by deltaY, so the threshold below amounts to |deltaY| > 5.
                bottom = v.getBottom() + deltaY;

                // Drag vertically together with the menu button, clamped to the content area
                if (HtmlModeActivity.isDragArmed(holder.task.activity) &&
                        (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom - v.getBottom()) > 5)) {
                    // Clamps to the top and keeps the height. For example, top 4 and deltaY -10
                    // give -6, which becomes top 0 with the bottom equal to the view's height.
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }

                    // The bottom clamp runs second and wins, so a view taller than the content
                    // ends with a negative top.
                    if (bottom > HtmlModeActivity.getContentHeight(holder.task.activity)) {
                        bottom = HtmlModeActivity.getContentHeight(holder.task.activity);
                        top = bottom - v.getHeight();
                    }

                    v.layout(left, top, right, bottom);
                    // The menu button takes the new top and bottom but keeps its own horizontal
                    // edges, so the two stay level.
                    HtmlModeActivity.getMenuButton(holder.task.activity).layout(buttonLeft, top, buttonRight, bottom);

                    // The origin resets only after an applied move, so smaller moves add up until
                    // they cross the threshold.
                    HtmlModeActivity.setLastTouchY(holder.task.activity, (int) event.getRawY());
                    HtmlModeActivity.setDragged(holder.task.activity, true);
                }
                break;
        }

        return handled;
    }

    final HtmlModeInit holder;
}
