/*
 * Looks up the row's image and title once, when the holder is built. It sets the row's click
 * listener, which reaches the shake view through this holder's view field.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.CShakeView;

/**
 * The widgets of the shop a shake found; a tap on the row opens the shop.
 */
public final class ShakeItemHolder {
	final CShakeView view;
	public ImageView image;
	public TextView titleText;

	public ShakeItemHolder(CShakeView view, View itemView) {
		this.view = view;
		image = (ImageView) itemView.findViewById(R.id.shake_item_image);
		titleText = (TextView) itemView.findViewById(R.id.shake_item_title);
		itemView.setOnClickListener(new ShakeItemClickListener(this));
	}
}
