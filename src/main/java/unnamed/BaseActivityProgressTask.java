package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client3784638.BaseActivity;

public final class BaseActivityProgressTask extends AsyncTask
{
  private BaseActivity activity;

  public BaseActivityProgressTask(BaseActivity paramBaseActivity)
  {
    this.activity = paramBaseActivity;
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    Integer[] arrayOfInteger = (Integer[])paramArrayOfObject;
    int i = arrayOfInteger[0].intValue() / Math.abs(arrayOfInteger[1].intValue());
    if (arrayOfInteger[0].intValue() % Math.abs(arrayOfInteger[1].intValue()) != 0)
      i++;
    for (int j = 0; ; j++)
    {
      if (j >= i)
        return null;
      publishProgress(new Integer[] { arrayOfInteger[0], arrayOfInteger[1], Integer.valueOf(j + 1) });
    }
  }

  protected final void onPostExecute(Object paramObject)
  {
    Void localVoid = (Void)paramObject;
    BaseActivity.setMoving(this.activity, false);
    super.onPostExecute(localVoid);
  }

  protected final void onProgressUpdate(Object[] paramArrayOfObject)
  {
    Integer[] arrayOfInteger = (Integer[])paramArrayOfObject;
    int j = Math.abs(arrayOfInteger[1].intValue()) * arrayOfInteger[2].intValue();
    int k = arrayOfInteger[0].intValue() - j;
    // full steps while distance remains, otherwise only the remainder
    int m;
    if (arrayOfInteger[1].intValue() < 0)
    {
      if (k > 0)
        m = arrayOfInteger[1].intValue();
      else
        m = -(Math.abs(arrayOfInteger[1].intValue()) - Math.abs(k));
    }
    else if (k > 0)
      m = arrayOfInteger[1].intValue();
    else
      m = Math.abs(arrayOfInteger[1].intValue()) - Math.abs(k);
    BaseActivity.moveBy(this.activity, m);
  }

  protected final void onPreExecute()
  {
    BaseActivity.setMoving(this.activity, true);
    Process.setThreadPriority(-19);
    super.onPreExecute();
  }
}
