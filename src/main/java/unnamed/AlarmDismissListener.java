/*
 * Dialog click handler that finishes the alarm alert activity whichever button was pressed. It
 * does nothing with the dialog argument.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.AlarmAlert;

public final class AlarmDismissListener implements DialogInterface.OnClickListener 
{
	private AlarmAlert alert;
	
	public AlarmDismissListener(AlarmAlert activity) 
	{
		this.alert = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
        alert.finish();		
	}//end of onClick
}
