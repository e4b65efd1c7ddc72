/*
 * Click handler that opens the local settings screen from the activity it reaches through its
 * holder.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3784638.LocalSettingsActivity;

final class SettingsButtonListener implements View.OnClickListener {
	
	private SettingsHolder holder;
	
	SettingsButtonListener(SettingsHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View v) {
		holder.activity.startActivity(new Intent(holder.activity, LocalSettingsActivity.class));
	}

}
