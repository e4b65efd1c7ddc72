/*
 * Empty click handler for a login dialog button; an AlertDialog button still dismisses its dialog
 * after the call.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.view.WeShopLoginView;

/**
 * Dialog listener that does nothing, so a click gets only the dialog's own handling.
 */
public final class LoginEmptyDialogClickListener implements
		android.content.DialogInterface.OnClickListener
{
	public LoginEmptyDialogClickListener(WeShopLoginView loginView)
	{
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
