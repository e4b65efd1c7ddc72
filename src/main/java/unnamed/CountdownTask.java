/*
 * Counts down on a background thread and shows each second on the login view's send-code button.
 * onPreExecute disables the button. countdown publishes one value per second. onProgressUpdate
 * puts that value into the sendcodeeffective text, and onPostExecute restores the button.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopLoginView;

/**
 * Disables the send-code button while counting down the given seconds. It then re-enables the button
 * with the sendcodereget text.
 */
public final class CountdownTask extends AsyncTask
{
	private WeShopLoginView loginView;

	CountdownTask(WeShopLoginView weShopLoginView)
	{
		super();
		this.loginView = weShopLoginView;
	}

	@Override
	protected final void onPreExecute()
	{
		WeShopLoginView.getSendCodeButton(loginView).setEnabled(false);
	}

	@Override
	protected final void onProgressUpdate(Object[] values)
	{
		// values holds the one count published by countdown. For example, 45 replaces each "#" in
		// sendcodeeffective with "45".
		String text = String.valueOf(((Integer[]) values)[0]);
		text = WeShopLoginView.getActivity(loginView)
				.getString(R.string.sendcodeeffective)
				.replace("#", text);
		WeShopLoginView.getSendCodeButton(loginView).setText(text);
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return countdown((Integer[]) params);
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		WeShopLoginView.getSendCodeButton(loginView).setEnabled(true);
		WeShopLoginView.getSendCodeButton(loginView).setText(R.string.sendcodereget);
	}

	private Void countdown(Integer... values)
	{
		int times = values[0];
		// The loop includes zero, so a start of 60 publishes 61 values, from 60 down to 0, with a
		// one-second sleep after each. That is about 61 seconds before onPostExecute runs.
		while (times >= 0)
		{
			publishProgress(new Integer[] { times });
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			times--;
		}
		return null;
	}
}
