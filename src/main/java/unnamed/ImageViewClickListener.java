/*
 * Opens ImageViewDialogActivity when an image field is tapped, passing only the field's sourceId
 * under the SourceID extra, with no result requested back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3784638.ImageViewDialogActivity;
import cn.ralrotra.client3784638.view.ActionView;

public final class ImageViewClickListener implements android.view.View.OnClickListener {
	private ActionView actionView;
	private ActionField item;
	
	public ImageViewClickListener(ActionView view, ActionField item) {
		actionView = view;
		this.item = item;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(ActionView.getActivity(actionView), ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.sourceId);
		ActionView.getActivity(actionView).startActivity(intent);
	}
}
