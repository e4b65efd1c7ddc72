/*
 * Caches the child views of one comment row so that FeedListAdapter looks them up once per
 * inflated row. The adapter argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3784638.component.LayoutImageView;

final class FeedViewHolder
{
	ImageView avatar;
	TextView title;
	ImageView levelIcon;
	TextView subtitle;
	TextView comment;
	TextView replyButton;
	ImageView deleteIcon;
	LayoutImageView imageGrid;

	FeedViewHolder(FeedListAdapter adapter)
	{
	}
}
