/*
 * Dialog button handler that starts the account management screen from the options activity,
 * always setting the isExtends extra to true in the launching intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3784638.ManageAccountActivity;

final class ManageAccountClickListener implements DialogInterface.OnClickListener {
	
	private AccountButtonListener holder;
	
	ManageAccountClickListener(AccountButtonListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		Intent intent = new Intent(holder.parent.activity, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		holder.parent.activity.startActivity(intent);
	}

}
