/*
 * Clears the file chosen in the given ActionView and switches the view back from the file info to
 * the picker. It changes that view only through ActionView's static accessors.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.ActionView;

public final class ClearFileClickListener implements android.view.View.OnClickListener {
	private ActionView actionView;
	
	public ClearFileClickListener(ActionView view) {
		actionView = view;
	}

	/**
	 * Forgets the chosen file and shows the picker again in place of the file info.
	 */
	public final void onClick(View v) {
		ActionView.setFileUri(actionView, null);
		ActionView.getFilePickerView(actionView).setVisibility(View.VISIBLE);
		ActionView.getFileInfoView(actionView).setVisibility(View.GONE);
	}
}
