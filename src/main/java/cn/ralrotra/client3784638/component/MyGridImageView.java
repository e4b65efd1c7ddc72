/*
 * Lets ImageView measure first, then for a square cell replaces the measured height with the
 * measured width. A non-square cell keeps ImageView's own measurement.
 */
package cn.ralrotra.client3784638.component;

import android.content.Context;
import android.widget.ImageView;

/**
 * Grid cell picture; a square cell is as tall as it is wide.
 */
public class MyGridImageView extends ImageView {
	private boolean square;

	public MyGridImageView(Context context, boolean square) {
		super(context);
		this.square = square;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (square)
			setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
