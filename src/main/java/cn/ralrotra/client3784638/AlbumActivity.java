/*
 * Full-screen album viewer built on BaseActivity. onCreate sizes images to the whole screen,
 * replaces the base layout's children with an AlbumLayout and routes that layout's touch dispatch
 * to an ActivityTouchListener. The static accessor pairs let helper classes read and set the
 * activity's private image paths, gallery, title view and adapter. All four start out null and
 * keep that value until one of the setters is called.
 */
package cn.ralrotra.client3784638;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import cn.ralrotra.client3784638.component.LayoutRelative;
import unnamed.ActivityTouchListener;
import unnamed.AlbumAdapter;
import unnamed.AlbumLayout;

/**
 * 显示大图
 * 
 */
public class AlbumActivity extends BaseActivity {
	private float downX;
	private float downY;
	private String[] imagePaths;
	private Gallery gallery;

	private AlbumAdapter albumLoader;
	private TextView titleView;
	public int imageWidth;
	public int imageHeight;
	public LayoutRelative touchView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception during setup, including one from the base onCreate, finishes the activity
		// instead of leaving a half-built screen.
		try {

			super.onCreate(savedInstanceState);
			// screenWidth is inherited from BaseActivity and the height is read from the default
			// display, so both sizes are full-display pixel counts.
			imageWidth = screenWidth;
			imageHeight = getWindowManager().getDefaultDisplay().getHeight();
			// touchView is the same layout object that gets the touch dispatch listener below.
			touchView = mainLayout;

			mainLayout.removeAllViews();

			mainLayout.addView(new AlbumLayout(this,this));

			mainLayout.setOndispatchTouchEvent(new ActivityTouchListener(this));
		} catch (Exception e) {

			this.finish();
		}
	}

	public static void setImagePaths(AlbumActivity activity, String[] paths) {
		activity.imagePaths = paths;
	}

	public static String[] getImagePaths(AlbumActivity activity) {
		return activity.imagePaths;
	}

	public static void setGallery(AlbumActivity activity, Gallery gallery) {
		activity.gallery = gallery;
	}

	public static Gallery getGallery(AlbumActivity activity) {
		return activity.gallery;
	}

	public static void setTitleView(AlbumActivity activity, TextView view) {
		activity.titleView = view;
	}

	public static TextView getTitleView(AlbumActivity activity) {
		return activity.titleView;
	}

	public static void setAlbumLoader(AlbumActivity activity, AlbumAdapter adapter) {
		activity.albumLoader = adapter;
	}

	public static AlbumAdapter getAlbumLoader(AlbumActivity activity) {
		return activity.albumLoader;
	}
}
