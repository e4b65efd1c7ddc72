package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.BaseActivity;

public final class HideOnClickListener implements View.OnClickListener 
{
	private BaseActivity activity;

	public HideOnClickListener(BaseActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) 
	{
        // Any click hides tipView with View.GONE, freeing its layout space.
        activity.tipView.setVisibility(View.GONE);
	}//end of onClick
}
