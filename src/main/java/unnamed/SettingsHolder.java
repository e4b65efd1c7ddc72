/*
 * Wires the four option buttons in the constructor and hands this holder to each listener, which
 * reaches the activity through its activity field. The activity's layout must already be set,
 * since findViewById runs here.
 */
package unnamed;

import cn.ralrotra.client3784638.OptionListActivity;
import cn.ralrotra.client3784638.R;

/**
 * The buttons of the options screen: local settings, the update check, the account and logout.
 */
public final class SettingsHolder {
	final OptionListActivity activity;

	public SettingsHolder(OptionListActivity activity) {
		this.activity = activity;
		activity.findViewById(R.id.option_settings).setOnClickListener(new SettingsButtonListener(this));
		activity.findViewById(R.id.option_update).setOnClickListener(new UpdateButtonListener(this));
		activity.findViewById(R.id.option_account).setOnClickListener(new AccountButtonListener(this));
		activity.findViewById(R.id.option_logout).setOnClickListener(new LogoutButtonListener(this));
	}
}
