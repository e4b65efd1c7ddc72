/*
 * Moves the activity in chunks. doInBackground splits a distance into step-sized pieces and
 * publishes one progress per piece, onProgressUpdate turns each piece into a moveBy delta on the
 * UI thread, and the moving flag is set before the run and cleared after it.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client3784638.BaseActivity;

public final class BaseActivityProgressTask extends AsyncTask
{
  private BaseActivity activity;

  public BaseActivityProgressTask(BaseActivity activity)
  {
    this.activity = activity;
  }

  protected final Object doInBackground(Object[] params)
  {
    Integer[] values = (Integer[])params;
    // params are {distance, step}, and step must be non-zero because it divides. For example,
    // distance 100 with step -30 gives 3 full steps plus a partial one, so steps is 4.
    int steps = values[0].intValue() / Math.abs(values[1].intValue());
    if (values[0].intValue() % Math.abs(values[1].intValue()) != 0)
      steps++;
    for (int j = 0; ; j++)
    {
      if (j >= steps)
        return null;
      publishProgress(new Integer[] { values[0], values[1], Integer.valueOf(j + 1) });
    }
  }

  protected final void onPostExecute(Object result)
  {
    BaseActivity.setMoving(this.activity, false);
    super.onPostExecute(result);
  }

  protected final void onProgressUpdate(Object[] progress)
  {
    Integer[] values = (Integer[])progress;
    // remaining is the distance left after j+1 full steps. In the 100/-30 example, step 4 gives
    // -20, so delta is -(30-20) = -10 and the deltas add up to -100, with the sign of step setting
    // the direction.
    int remaining = values[0].intValue() - Math.abs(values[1].intValue()) * values[2].intValue();
    // full steps while distance remains, otherwise only the remainder
    int delta;
    if (values[1].intValue() < 0)
    {
      if (remaining > 0)
        delta = values[1].intValue();
      else
        delta = -(Math.abs(values[1].intValue()) - Math.abs(remaining));
    }
    else if (remaining > 0)
      delta = values[1].intValue();
    else
      delta = Math.abs(values[1].intValue()) - Math.abs(remaining);
    BaseActivity.moveBy(this.activity, delta);
  }

  protected final void onPreExecute()
  {
    BaseActivity.setMoving(this.activity, true);
    Process.setThreadPriority(-19);
    super.onPreExecute();
  }
}
