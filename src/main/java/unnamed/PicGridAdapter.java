/*
 * Grid adapter for the pictures picked in the evaluation view. Every position except the last
 * shows a square image with its upload state, and the last position is always an add button that
 * starts picking. Views are built new on each call instead of being taken from convertView.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopEvaluationView;

/**
 * The picked pictures with their upload state; the last cell picks more.
 */
public final class PicGridAdapter extends android.widget.BaseAdapter {
	private WeShopEvaluationView view;
	private ArrayList pics;

	public PicGridAdapter(WeShopEvaluationView view, ArrayList pics) {
		this.view = view;
		this.pics = pics;
	}

	public final AlbumPhoto getPic(int position) {
		return (AlbumPhoto) pics.get(position);
	}

	@Override
	public final int getCount() {
		return pics.size();
	}

	@Override
	public final Object getItem(int position) {
		return pics.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		BaseActivity activity = WeShopEvaluationView.getActivity(view);
		// Cells are a quarter of the screen width, so a width of 1080 px gives 270 px squares.
		int side = activity.screenWidth / 4;
		// The last element of pics is never drawn as a picture, so pics needs a trailing entry for
		// the add cell; an empty list shows no button.
		if (position == pics.size() - 1) {
			Button add = new Button(activity);
			add.setText(R.string.add_pic);
			add.setLayoutParams(new AbsListView.LayoutParams(side, side));
			add.setOnClickListener(new PicPickClickListener(view));
			return add;
		}
		AlbumPhoto pic = getPic(position);
		LinearLayout cell = new LinearLayout(activity);
		cell.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(activity);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		cell.addView(image, new LinearLayout.LayoutParams(side, side));
		TextView state = new TextView(activity);
		// A negative progress means the upload failed; otherwise a progress of 40 shows "40%".
		state.setText(pic.progress < 0 ? activity.getString(R.string.upload_failed) : pic.progress + "%");
		cell.addView(state);
		activity.imageLoader.loadImage(activity, pic.path, image, null, side, side, null, 5);
		return cell;
	}
}
