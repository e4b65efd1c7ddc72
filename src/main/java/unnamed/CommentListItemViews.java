/*
 * Holds the views of one comment list row. The fields are package-private and start null, and the
 * constructor ignores its list argument, so each field stays null until it is assigned from
 * outside the class.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.component.LayoutImageView;
import cn.ralrotra.client3784638.view.WeShopCommentListView;

public final class CommentListItemViews {
    ImageView avatarView;
    TextView nameView;
    TextView timeView;
    ImageView picView;
    LinearLayout replyLayout;
    TextView replyView;
    TextView contentView;
    LayoutImageView imageGrid;
    ImageView thumbView;
    TextView countView;

    CommentListItemViews(WeShopCommentListView listView) {
    }
}
