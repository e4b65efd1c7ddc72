package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.OptionListActivity;

/**
 * Starts the update check on its own thread behind the progress dialog.
 */
final class UpdateHolder implements View.OnClickListener {
	final SettingsHolder parent;

	UpdateHolder(SettingsHolder parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		OptionListActivity.getProgressDialog(parent.activity).show();
		new Thread(new UpdateCheckRunnable(this)).start();
	}
}
