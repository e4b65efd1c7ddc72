/*
 * Shows the activity's progress dialog before the thread starts. The runnables that end the check
 * reach the activity through this listener's parent field and dismiss that dialog.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.OptionListActivity;

/**
 * Starts the update check on its own thread behind the progress dialog.
 */
final class UpdateButtonListener implements View.OnClickListener {
	final SettingsHolder parent;

	UpdateButtonListener(SettingsHolder parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		OptionListActivity.getProgressDialog(parent.activity).show();
		new Thread(new UpdateCheckRunnable(this)).start();
	}
}
