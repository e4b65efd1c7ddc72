/*
 * Passes each Message's PhotoFolder to WeShopAlbumView.showFolder on this handler's thread, and
 * gives the camera button a listener that shares this handler's albumView.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.ralrotra.client3784638.view.WeShopAlbumView;

/**
 * Receives the album read off the UI thread and shows it; wires the camera button.
 */
public final class AlbumPickerHandler extends Handler {
	final WeShopAlbumView albumView;

	public AlbumPickerHandler(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	public final void bindCamera(View button) {
		button.setOnClickListener(new AlbumCameraClickListener(this));
	}

	@Override
	public final void handleMessage(Message message) {
		// message.obj must be a PhotoFolder; any other object makes this cast throw.
		WeShopAlbumView.showFolder(albumView, (PhotoFolder) message.obj);
	}
}
