package cn.ralrotra.client3784638;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.AlbumAdapter;
import unnamed.AlbumView;
import unnamed.ApiClient;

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any failure while building the album screen finishes the activity instead of leaving it
		// half built.
		try {

			super.onCreate(savedInstanceState);

			mainLayout.removeAllViews();

			mainLayout.addView(new AlbumView(this,this));

			mainLayout.setOndispatchTouchEvent(new ApiClient(this));
		} catch (Exception e) {

			this.finish();
		}
	}

}
