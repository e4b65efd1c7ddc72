/*
 * Shows one image in a dialog-like screen. onCreate resolves an image URL from the SourceID extra,
 * sized to four fifths of the display in each direction. An ImageLoader then fills the image view
 * and shows a copy of the ic_stub drawable until the image arrives. The close button gets an
 * OpenViewerClickListener, and any touch that reaches the activity finishes it. Analytics sessions
 * follow the same analytics_mode rule as the app's other activities.
 */
package cn.ralrotra.client3784638;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nd.analytics.NdAnalytics;

import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.ImageLoader;
import unnamed.OpenViewerClickListener;

public class ImageViewDialogActivity extends Activity {
	private Bitmap placeholderBitmap;
	private ImageLoader imageLoader;
	private String sourceId;

	private ImageView imageView;

	private ImageButton closeButton;

	private int dialogWidth;
	private int dialogHeight;

	public static String getSourceId(ImageViewDialogActivity activity) {
		return activity.sourceId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		if (getString(R.string.analytics_mode).equals("2")) {
			ApiClient.initAnalytics(this);
		}

		this.setContentView(R.layout.imageview_dialog);

		imageLoader = new ImageLoader(this);

		// The placeholder is a copied bitmap of the stub drawable rather than the drawable itself.
		placeholderBitmap = AppUtil.copyBitmap(AppUtil.drawableToBitmap(getResources().getDrawable(
				R.drawable.ic_stub)));

		this.sourceId = this.getIntent().getStringExtra("SourceID");
		imageView = (ImageView) findViewById(R.id.dialogImageView);
		closeButton = (ImageButton) findViewById(R.id.closebutton);

		// Multiplication happens before integer division. For example, a 720 by 1280 display gives
		// 576 by 1024, and these sizes go to both the URL resolver and the loader.
		dialogWidth = this.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
		dialogHeight = this.getWindowManager().getDefaultDisplay().getHeight() * 4 / 5;

		imageLoader.loadImage(this, ApiClient.resolveImageUrl(
                this, sourceId, dialogWidth,
                dialogHeight) , imageView, placeholderBitmap, dialogWidth,
				dialogHeight, null, 0);

		closeButton.setOnClickListener(new OpenViewerClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(getString(R.string.analytics_mode).equals("1"))
		{
			NdAnalytics.onStartSession(this);
		}else if(getString(R.string.analytics_mode).equals("2"))
		{
			ApiClient.resumeAnalytics(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(getString(R.string.analytics_mode).equals("1"))
		{
			NdAnalytics.onStopSession(this);
		}else if(getString(R.string.analytics_mode).equals("2"))
		{
			ApiClient.pauseAnalytics(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.finish();
		
		return super.onTouchEvent(event);
	}
}
