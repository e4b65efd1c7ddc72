/*
 * Rebuilds its content on each setImageResource call: it clears its children, then adds a
 * horizontal row for every third picture and fills each row with square cells whose images load
 * asynchronously.
 */
package cn.ralrotra.client3784638.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client3784638.BaseActivity;
import unnamed.ApiClient;

/**
 * Pictures laid out three to a row in square cells of equal width.
 */
public class LayoutImageView extends LinearLayout {
	private static final int COLUMNS = 3;
	private static final int SPACING = 4;

	public LayoutImageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * Replaces the shown pictures with those at the given addresses, loaded through the activity's
	 * image loader.
	 */
	public void setImageResource(BaseActivity activity, ArrayList images) {
		// An empty list leaves the view with no children.
		removeAllViews();
		LinearLayout row = null;
		for (int i = 0; i < images.size(); i++) {
			// Seven pictures start rows at i = 0, 3 and 6. The last row holds one cell, still a
			// third wide, because weightSum stays 3.
			if (i % COLUMNS == 0) {
				row = new LinearLayout(activity);
				row.setOrientation(HORIZONTAL);
				row.setWeightSum(COLUMNS);
				addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			MyGridImageView cell = new MyGridImageView(activity, true);
			cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Zero width with weight 1 gives each cell a third of the row, minus the 4 px margins.
			// The square cell then takes its height from that width.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
			params.setMargins(SPACING, SPACING, SPACING, SPACING);
			row.addView(cell, params);
			activity.imageLoader.loadImage(activity, ApiClient.resolveImageUrl(activity, (String) images.get(i), 0, 0),
					cell, activity.defaultImage, 0, 0, null, 0);
		}
	}
}
