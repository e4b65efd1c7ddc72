/*
 * Dialog click handler that dismisses the clicked dialog for any button. The constructor keeps
 * nothing from its activity argument.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.BaseActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener 
{
	public DismissClickListener(BaseActivity activity)
	{
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}//end of onClick
}//end of class
