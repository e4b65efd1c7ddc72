package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.BaseActivity;

public final class HideViewRunnable implements Runnable 
{
	private BaseActivity activity;
	
	public HideViewRunnable(BaseActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public final void run() 
	{
		// With View.GONE, tipView also stops taking layout space.
		activity.tipView.setVisibility(View.GONE);
	}
}
