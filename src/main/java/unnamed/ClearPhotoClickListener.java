package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.ActionView;

public final class ClearPhotoClickListener implements android.view.View.OnClickListener {
	private ActionView actionView;
	
	public ClearPhotoClickListener(ActionView view) {
		actionView = view;
	}

	/**
	 * Drops the photo URI, clears the preview image and hides the remove button.
	 */
	public final void onClick(View v) {
		ActionView.setPhotoUri(actionView, null);
		ActionView.getPhotoHolder(actionView).photoView.setImageBitmap(null);
		ActionView.getPhotoHolder(actionView).removeButton.setVisibility(View.GONE);
	}
}
