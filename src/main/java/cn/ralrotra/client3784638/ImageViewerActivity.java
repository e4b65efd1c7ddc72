/*
 * Shows the image for SourceID in a zoomable WebView. An ImageViewerLoadTask starts the loading as
 * the last step of onCreate, after the action list, the WebView clients and the click listeners
 * are in place. The analytics calls follow the analytics_mode string resource: "1" uses the
 * analytics library's session start and stop, and "2" uses ApiClient's init, resume and pause. Any
 * other value skips analytics.
 */
package cn.ralrotra.client3784638;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;

import com.nd.analytics.NdAnalytics;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionItemAdapter;
import unnamed.ActionListController;
import unnamed.ApiClient;
import unnamed.CloseClickListener;
import unnamed.ImageViewerChromeClient;
import unnamed.ImageViewerClickListener;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerLoadTask;
import unnamed.ImageViewerTouchListener;
import unnamed.ImageViewerWebClient;

/**
 * Shows the picture named by SourceID in a WebView, with the close and reload actions listed at
 * the bottom.
 */
public class ImageViewerActivity extends Activity {
	public WebView webView;
	public ActionListController controller;
	private String sourceId;

	/**
	 * Static accessor so helper classes outside the activity can read the private source id.
	 */
	public static String getSourceId(ImageViewerActivity activity) {
		return activity.sourceId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		// Only mode "2" needs the one-time ApiClient setup; mode "1" is handled entirely in
		// onResume and onPause.
		if (getString(R.string.analytics_mode).equals("2")) {
			ApiClient.initAnalytics(this);
		}
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.image_viewer);

		sourceId = getIntent().getStringExtra("SourceID");

		// The list's two entries are ActionItems that carry only an action type, and they are
		// shown in this order.
		ActionItem close = new ActionItem();
		close.actionType = 100;
		ActionItem reload = new ActionItem();
		reload.actionType = 105;
		ArrayList items = new ArrayList();
		items.add(close);
		items.add(reload);

		ListView actionList = (ListView) findViewById(R.id.viewerActionList);
		actionList.setAdapter(new ActionItemAdapter(this, this, items));
		actionList.setOnTouchListener(new ImageViewerTouchListener(this));
		controller = new ActionListController(actionList);

		webView = (WebView) findViewById(R.id.viewerWebView);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new ImageViewerWebClient(this));
		webView.setWebChromeClient(new ImageViewerChromeClient(this));
		webView.setOnTouchListener(new ImageViewerFocusTouchListener(this));

		findViewById(R.id.viewerMenu).setOnClickListener(new ImageViewerClickListener(this));
		findViewById(R.id.viewerClose).setOnClickListener(new CloseClickListener(this));

		// The action list is shown before the load starts. sourceId is null if the intent has no
		// SourceID extra.
		controller.show();
		new ImageViewerLoadTask(this, sourceId).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getString(R.string.analytics_mode).equals("1")) {
			NdAnalytics.onStartSession(this);
		} else if (getString(R.string.analytics_mode).equals("2")) {
			ApiClient.resumeAnalytics(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (getString(R.string.analytics_mode).equals("1")) {
			NdAnalytics.onStopSession(this);
		} else if (getString(R.string.analytics_mode).equals("2")) {
			ApiClient.pauseAnalytics(this);
		}
	}
}
