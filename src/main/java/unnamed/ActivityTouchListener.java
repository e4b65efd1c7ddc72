/*
 * Forwards each activity touch event to the activity's handleTouch. The MotionEvent itself is not
 * passed on, so handleTouch gets no coordinates or action.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client3784638.BaseActivity;

public final class ActivityTouchListener implements OnActivityTouchListener 
{
	private BaseActivity activity;
	
	public ActivityTouchListener(BaseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onActivityTouch(MotionEvent event) 
	{
		activity.handleTouch();
	}//end of onActivityTouch

}//end of class ActivityTouchListener
