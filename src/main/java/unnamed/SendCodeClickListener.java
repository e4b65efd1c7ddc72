package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopLoginView;

public final class SendCodeClickListener implements
		android.view.View.OnClickListener
{
	final WeShopLoginView loginView;

	public SendCodeClickListener(WeShopLoginView loginView)
	{
		this.loginView = loginView;
	}

	@Override
	public final void onClick(View v)
	{
		// The phone field must be non-empty and exactly 11 characters long before any request is
		// sent.
		if (WeShopLoginView.getPhoneText(loginView).getText().length() == 0)
		{
			Toast.makeText(WeShopLoginView.getActivity(loginView), R.string.input_phone,
					Toast.LENGTH_LONG).show();
		}
		else if (WeShopLoginView.getPhoneText(loginView).getText().length() != 11)
		{
			Toast.makeText(WeShopLoginView.getActivity(loginView), R.string.input_phone_error,
					Toast.LENGTH_LONG).show();
		}
		else
		{
			// 线程发送验证码
			// The send runs on a plain thread while the 60-second countdown starts at once,
			// whether or not the send succeeds.
			new Thread(new SendCodeThread(this)).start();
			// 倒计时
			new CountdownTask(loginView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[] { 60 });
		}
	}
}
