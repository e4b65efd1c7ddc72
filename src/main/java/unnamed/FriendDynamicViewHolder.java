/*
 * Caches the child views of a full friend-dynamic row. It includes a badge image and a
 * LayoutImageView for pictures, which the compact holder lacks. The constructor only creates the
 * object.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.component.LayoutImageView;
import cn.ralrotra.client3784638.component.RoundImageView;
import cn.ralrotra.client3784638.view.WeShopFriendDynamicView;

public final class FriendDynamicViewHolder
{
	RoundImageView avatar;
	ImageView badge;
	TextView name;
	TextView time;
	TextView content;
	TextView likeCount;
	LinearLayout imageRow;
	LinearLayout commentRow;
	LayoutImageView images;

	FriendDynamicViewHolder(WeShopFriendDynamicView view)
	{
	}
}
