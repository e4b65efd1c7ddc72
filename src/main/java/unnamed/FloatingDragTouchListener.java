/*
 * Touch listener that lets a floating view be dragged up and down together with the stop button. A
 * release with no drag brings the toolbar back and hides the stop and menu buttons. The drag state
 * lives in HtmlModeActivity: the last touch Y plus the armed and dragged flags, set on down, read
 * on move and cleared on up. HtmlTouchListener uses the same fields, so both listeners share one
 * drag state.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3784638.HtmlModeActivity;

final class FloatingDragTouchListener implements View.OnTouchListener {

    FloatingDragTouchListener(HtmlModeInit holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down stores the raw screen Y as the origin for move deltas, clears dragged and
                // arms dragging.
                HtmlModeActivity.setLastTouchY(holder.task.activity, (int) event.getRawY());
                HtmlModeActivity.setDragged(holder.task.activity, false);
                HtmlModeActivity.setDragArmed(holder.task.activity, true);
                break;
            case MotionEvent.ACTION_UP:
                // A release counts as a tap only if no move passed the threshold. The toolbar is
                // then shown, but only if it was hidden.
                if (!HtmlModeActivity.isDragged(holder.task.activity) && HtmlModeActivity.getToolbar(holder.task.activity).getVisibility() != View.VISIBLE) {
                    HtmlModeActivity.getToolbar(holder.task.activity).setVisibility(View.VISIBLE);
                    HtmlModeActivity.getStopButton(holder.task.activity).setVisibility(View.GONE);
                    HtmlModeActivity.getMenuButton(holder.task.activity).setVisibility(View.GONE);
                }
                // Disarming stops any later move events in this gesture from shifting the view.
                HtmlModeActivity.setDragArmed(holder.task.activity, false);
                break;
            case MotionEvent.ACTION_MOVE:
                int top, bottom, left, right;
                int deltaY, buttonLeft, buttonRight;

                // Raw screen Y is used because the view itself moves, so a Y local to the view
                // would shift with it. For example, an origin of 400 and a current Y of 430 give a
                // deltaY of 30.
                deltaY = (int)event.getRawY() - HtmlModeActivity.getLastTouchY(holder.task.activity);

                left = v.getLeft();
                buttonLeft = HtmlModeActivity.getStopButton(holder.task.activity).getLeft();
                top = v.getTop() + deltaY;
                right = v.getRight();
                buttonRight = HtmlModeActivity.getStopButton(holder.task.activity).getRight();
                // Both edges shift by the same delta, so the threshold check below comes down to
                // |deltaY| > 5, which lets a jittery tap still count as a tap.
                bottom = v.getBottom() + deltaY;

                // Drag vertically together with the stop button, clamped to the content area
                if (HtmlModeActivity.isDragArmed(holder.task.activity) &&
                        (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom - v.getBottom()) > 5)) {
                    // Clamps the view to the top and keeps its height. For example, top 100,
                    // height 80 and deltaY -130 give a top of -30, which becomes top 0 and bottom
                    // 80.
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }

                    // Clamps the view to the content height. For example, top 100, height 80,
                    // content height 600 and deltaY 550 give a bottom of 730, which becomes bottom
                    // 600 and top 520. This check runs second, so a view taller than the content
                    // ends with a negative top.
                    if (bottom > HtmlModeActivity.getContentHeight(holder.task.activity)) {
                        bottom = HtmlModeActivity.getContentHeight(holder.task.activity);
                        top = bottom - v.getHeight();
                    }

                    // layout() places the views directly, so these positions last only until the
                    // parent lays them out again.
                    v.layout(left, top, right, bottom);
                    HtmlModeActivity.getStopButton(holder.task.activity).layout(buttonLeft, top, buttonRight, bottom);

                    // The origin moves only after an applied move, so small moves add up until
                    // they cross 5 pixels.
                    HtmlModeActivity.setLastTouchY(holder.task.activity, (int) event.getRawY());
                    HtmlModeActivity.setDragged(holder.task.activity, true);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    private HtmlModeInit holder;

}
