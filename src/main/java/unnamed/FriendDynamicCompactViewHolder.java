/*
 * Caches the child views of a compact friend-dynamic row. Unlike FriendDynamicViewHolder, it has a
 * label and an icon, but no badge and no image grid. The constructor only creates the object.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.component.RoundImageView;
import cn.ralrotra.client3784638.view.WeShopFriendDynamicView;

public final class FriendDynamicCompactViewHolder
{
	RoundImageView avatar;
	TextView name;
	TextView time;
	TextView label;
	TextView content;
	TextView likeCount;
	ImageView icon;
	LinearLayout imageRow;
	LinearLayout commentRow;

	FriendDynamicCompactViewHolder(WeShopFriendDynamicView view)
	{
	}
}
