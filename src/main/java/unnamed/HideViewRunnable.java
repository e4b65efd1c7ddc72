package unnamed;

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
		// 8 is View.GONE, so tipView also stops taking layout space.
		activity.tipView.setVisibility(8);
	}
}
