/*
 * Handles a tap on a photo cell. It switches the grid view to mode 1, puts the photo's id into the
 * request params, marks the view busy and shows the progress dialog. It sets all of this before
 * starting the load thread that reads them.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.CListGridView;

final class GridPhotoClickListener implements View.OnClickListener {

	private GridPhotoAdapter adapter;
	private PhotoItem item;

	GridPhotoClickListener(GridPhotoAdapter adapter, PhotoItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		CListGridView.setMode(this.adapter.view, 1);
		CListGridView.requestParams(this.adapter.view).photoId = this.item.id;
		CListGridView.setBusy(this.adapter.view, true);
		CListGridView.progressDialog(this.adapter.view).show();
		new Thread(CListGridView.loadTask(this.adapter.view)).start();
	}
}
