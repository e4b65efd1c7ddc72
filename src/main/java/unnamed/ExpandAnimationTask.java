/*
 * Slides the page's expandable panel open or shut in small pixel steps. doInBackground gets the
 * total distance and a signed step, and publishes one update per step with short sleeps.
 * onProgressUpdate turns each update into a pixel offset on the UI thread. Opening ends with a
 * short pull back and return. onPreExecute sets the animating flag, and onPostExecute clears it
 * and flips the collapsed flag.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;
import android.view.View;

import cn.ralrotra.client3784638.view.WeShopDetailPageView;

public final class ExpandAnimationTask extends AsyncTask {
    private WeShopDetailPageView pageView;

    ExpandAnimationTask(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }


    @Override
    protected final Object doInBackground(Object[] params) {
        return animate((Integer[]) params);

    }

    @Override
    protected final void onPostExecute(Object result) {
        // The collapsed flag still holds the state from before this slide. Not collapsed means the
        // panel has just been closed, so it is hidden before the flag flips.
        if (!WeShopDetailPageView.isCollapsed(pageView)) {
            WeShopDetailPageView.getExpandView(pageView).setVisibility(View.INVISIBLE);
        }
        WeShopDetailPageView.setCollapsed(pageView, Boolean.valueOf(!WeShopDetailPageView.isCollapsed(pageView)));
        WeShopDetailPageView.setAnimating(pageView, false);
        super.onPostExecute(result);
    }

    // values: total distance, step size (signed), step number
    @Override
    protected final void onProgressUpdate(Object[] params) {
        int delta;
        Integer[] values = (Integer[]) params;

        // Opening 100 px with step 15: updates 1 to 6 each move 15. Update 7 has moved 105 and has
        // remaining -5, so its delta is 15 - 5 = 10 and the total is exactly 100.
        int moved = (Math.abs(values[1]) * values[2]);
        int remaining = values[0] - moved;

        // the last step only covers what is left of the distance
        if (values[1] < 0) {
            if (remaining > 0) {
                delta = values[1];
            } else {
                // Closing 100 px with step -22: four moves of -22 come first. Update 5 has
                // remaining 100 - 110 = -10, so its delta is -(22 - 10) = -12.
                delta = -((Math.abs(values[1]) - Math.abs(remaining)));
            }
        } else {
            if (remaining > 0) {
                delta = values[1];
            } else {
                delta = Math.abs(values[1]) - Math.abs(remaining);
            }
        }
        WeShopDetailPageView.offsetExpandView(pageView, delta);
    }

    @Override
    protected final void onPreExecute() {
        WeShopDetailPageView.setAnimating(pageView, true);
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }

    private Void animate(Integer... params) {
        if (params.length == 2) {
            // Rounds up: 100 / 15 is 6 with remainder 10, so there are 7 steps.
            int stepCount = params[0] / Math.abs(params[1]);
            if (params[0] % Math.abs(params[1]) != 0) {
                stepCount++;
            }
            for (int step = 0; step < stepCount; step++) {
                Integer[] progress = new Integer[3];
                progress[0] = params[0];
                progress[1] = params[1];
                progress[2] = step + 1;
                publishProgress(progress);
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // when opening, bounce back and forth by a tenth of the distance
            if (params[1] > 0) {
                // Distance 100 and step 15 give bounce 1000 / 100 = 10 and a quarter step of 15 /
                // 4 = 3. Then 10 / 3 rounds up to 4 steps back and 4 forward, and the last back
                // step moves only -1. The step must be at least 4 here so the quarter is not zero.
                int scaled = params[0] * 10;
                int bounce = scaled / 100;
                int bounceSteps = bounce / Math.abs(params[1] / 4);
                int remainder = bounce % Math.abs(params[1] / 4);
                if (remainder != 0) {
                    bounceSteps++;
                }
                for (int i = 0; i < bounceSteps; i++) {
                    Integer[] progress = new Integer[3];
                    progress[0] = bounce;
                    progress[1] = -params[1] / 4;
                    progress[2] = i + 1;
                    publishProgress(progress);
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                for (int i = 0; i < bounceSteps; i++) {
                    Integer[] progress = new Integer[3];
                    progress[0] = bounce;
                    progress[1] = params[1] / 4;
                    progress[2] = i + 1;
                    publishProgress(progress);
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
}
