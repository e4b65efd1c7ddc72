/*
 * Opens FileListActivity for picking a file, with the isExtends flag set to true, and lets the
 * ActionView's activity receive the choice under request code 3.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3784638.FileListActivity;
import cn.ralrotra.client3784638.view.ActionView;

public final class PickFileClickListener implements android.view.View.OnClickListener {
	private ActionView actionView;
	
	public PickFileClickListener(ActionView view) {
		actionView = view;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(view.getContext(), FileListActivity.class);
		intent.putExtra("isExtends", true);
		ActionView.getActivity(actionView).startActivityForResult(intent, 3);
	}
}
