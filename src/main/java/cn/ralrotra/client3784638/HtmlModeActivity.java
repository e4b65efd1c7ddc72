/*
 * Displays web content configured by a serialized WebModeInfo extra. onCreate applies its
 * full-screen and orientation flags, loads the layout and adds an icon when advInfo is present,
 * then starts a WebLoadTask on a background thread. The static get/set pairs give outside classes
 * access to the private toolbar buttons, drag flags, file-chooser callback and layouts. onKeyDown
 * walks web history backwards. onActivityResult answers file picks and acts on result codes
 * returned by a child screen.
 */
package cn.ralrotra.client3784638;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.analytics.NdAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.CountDownLatch;

import unnamed.AdvInfo;
import unnamed.ApiClient;
import unnamed.FadeOutRunnable;
import unnamed.IconLoaderTask;
import unnamed.WebLoadTask;
import unnamed.WebModeInfo;
import unnamed.WebViewHelper;

/**
 * 加载网页
 */
public class HtmlModeActivity extends Activity {
	public Stack historyStack = new Stack();

	/**
	 * A single latch with count one, shared by every instance and returned by getInitLatch. Once
	 * it has been counted down it stays open, because a CountDownLatch cannot be reset.
	 */
	private static CountDownLatch initLatch = new CountDownLatch(1);

	/**
	 * The display height in pixels minus 70, computed once in onCreate. For example, a 1280-pixel
	 * display gives 1210.
	 */
	private int contentHeight;
	public String url;
	public String lastUrl;

	private LinearLayout contentLayout;

	private int lastTouchY;

	/**
	 * Touch-drag flags that are read and written only through the static accessors below.
	 */
	private boolean dragArmed = false;

	private boolean dragged = false;
	// 标记有否进行重定向
	private boolean hasRedirected = false;

	private Runnable fadeOutTask = new FadeOutRunnable(this);
	/**
	 * Holds a pending file-chooser callback until onActivityResult with request code 1 answers it
	 * and clears it.
	 */
	private ValueCallback filePathCallback;

	public ValueCallback getFilePathCallback() {
		return filePathCallback;
	}

	public WebModeInfo webModeInfo;

	private ImageView backButton;
	private ImageView forwardButton;
	private ImageView refreshButton;
	private ImageView stopButton;
	private ImageView homeButton;
	private ImageView menuButton;

	private LinearLayout toolbar;

	private WebViewHelper viewHelper;
	private List<String> loadingImages = new ArrayList<String>();
	private StringBuilder loadingImagesString=new StringBuilder();
	public AdvInfo advInfo;

	/**
	 * Appended after the app name in the parent's title on resume when the page is not full
	 * screen. It is empty until something assigns it.
	 */
	public String pageTitle="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		if (getString(R.string.analytics_mode).equals("2")) {
			ApiClient.initAnalytics(this);
		}
		Intent intent = getIntent();

		// webModeInfo must be present because its flags are read immediately. advInfo may be null,
		// and then no icon is added.
		webModeInfo = (WebModeInfo) intent
				.getSerializableExtra("WebModeInfo");
		advInfo = (AdvInfo) intent.getSerializableExtra("advInfo");
		contentHeight = this.getResources().getDisplayMetrics().heightPixels-70;

		// Window features must be requested before the setContentView call below, which is why
		// this block comes first.
		if (webModeInfo.fullScreen) {
			// 全屏
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			setTitle(R.string.html_mode_activity_hint);
		}

		// landscape wins when both flags are set, and with neither flag set no orientation is
		// requested.
		if (webModeInfo.landscape)// 横屏
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (webModeInfo.portrait)// 竖屏
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.htmlmode_advc_form);

		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		if (advInfo != null) {
			ImageView icon = new ImageView(this);
			contentLayout.addView(icon);
			// The icon image is fetched asynchronously from advInfo.iconUrl after the empty
			// ImageView has been added to the layout.
			new IconLoaderTask(this, this, icon, advInfo.items).execute(new String[] { advInfo.iconUrl });
		}

		// 初始化web加载类
		WebLoadTask loader = new WebLoadTask(this);
		// The loader runs on its own thread, off the main thread.
		new Thread(loader).start();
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

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (getString(R.string.analytics_mode).equals("1")) {
				NdAnalytics.onStartSession(this);
			} else if (getString(R.string.analytics_mode).equals("2")) {
				ApiClient.resumeAnalytics(this);
			}
			// The title goes to the parent activity and is parsed as HTML. For example, a page
			// title of "News" gives the app name followed by "-News". If there is no parent,
			// getParent returns null and the catch below swallows the exception.
			if (!webModeInfo.fullScreen) {
				getParent().setTitle(Html.fromHtml(this.getString(R.string.app_name) + "-" + pageTitle));
			} else {
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// Back steps through the WebView's history first. Only when no history is left is
		// exitOnBack called, and result stays false in that case, so the key is not reported as
		// handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack() == true) {
				webView.goBack();
				result = true;
			} else {
				MyApplication.instance.exitOnBack();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	/**
	 * Not assigned in this class, yet the back key and the reload result code both dereference it.
	 */
	public WebView webView;
	public Handler handler = new Handler();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 1 is the file chooser result. A cancelled pick or missing data still
		// answers the callback, with null, and the callback is then cleared so that it is answered
		// only once.
		case 1:

			if (filePathCallback != null) {
				Uri result = data == null || resultCode != RESULT_OK ? null
						: data.getData();
				filePathCallback.onReceiveValue(result);
				filePathCallback = null;
			}

			break;
		// 监听返回事件
		case 60234:
			// Result codes mean: 1 closes this page, 2 reloads it, 6 passes result 2 up and
			// closes, 7 and 8 return to main, and any other code does nothing.
			switch (resultCode) {
			case 1:
			{
				finish();
			}
				break;
			case 2:
			{
				webView.reload();
			}
				break;
			case 6:
			{
				setResult(2);
				finish();
			}
				break;
			case 7:
			{
				// CLEAR_TOP with SINGLE_TOP finishes the activities above main and delivers this
				// intent to the existing main instance.
				Intent intent = new Intent(HtmlModeActivity.this, main.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
				break;
			case 8:
			{
				// Unlike case 7, no SINGLE_TOP flag is added here, and main receives the RELOAD
				// extra set to true.
				Intent intent = new Intent(HtmlModeActivity.this, main.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("RELOAD", true);
				startActivity(intent);
			}
				break;

			}
		}
	}

	public static LinearLayout getToolbar(HtmlModeActivity activity) {
		return activity.toolbar;
	}

	public static void setToolbar(HtmlModeActivity activity, LinearLayout value) {
		activity.toolbar = value;
	}

	public static ImageView getBackButton(HtmlModeActivity activity) {
		return activity.backButton;
	}

	public static void setBackButton(HtmlModeActivity activity, ImageView value) {
		activity.backButton = value;
	}

	public static ImageView getForwardButton(HtmlModeActivity activity) {
		return activity.forwardButton;
	}

	public static void setForwardButton(HtmlModeActivity activity, ImageView value) {
		activity.forwardButton = value;
	}

	public static ImageView getRefreshButton(HtmlModeActivity activity) {
		return activity.refreshButton;
	}

	public static void setRefreshButton(HtmlModeActivity activity, ImageView value) {
		activity.refreshButton = value;
	}

	public static ImageView getStopButton(HtmlModeActivity activity) {
		return activity.stopButton;
	}

	public static void setStopButton(HtmlModeActivity activity, ImageView value) {
		activity.stopButton = value;
	}

	public static ImageView getHomeButton(HtmlModeActivity activity) {
		return activity.homeButton;
	}

	public static void setHomeButton(HtmlModeActivity activity, ImageView value) {
		activity.homeButton = value;
	}

	public static ImageView getMenuButton(HtmlModeActivity activity) {
		return activity.menuButton;
	}

	public static void setMenuButton(HtmlModeActivity activity, ImageView value) {
		activity.menuButton = value;
	}

	public static int getLastTouchY(HtmlModeActivity activity) {
		return activity.lastTouchY;
	}

	public static void setLastTouchY(HtmlModeActivity activity, int value) {
		activity.lastTouchY = value;
	}

	public static ValueCallback getFilePathCallback(HtmlModeActivity activity) {
		return activity.filePathCallback;
	}

	public static void setFilePathCallback(HtmlModeActivity activity, ValueCallback value) {
		activity.filePathCallback = value;
	}

	public static int getContentHeight(HtmlModeActivity activity) {
		return activity.contentHeight;
	}

	public static LinearLayout getContentLayout(HtmlModeActivity activity) {
		return activity.contentLayout;
	}

	public static boolean isDragArmed(HtmlModeActivity activity) {
		return activity.dragArmed;
	}

	public static void setDragArmed(HtmlModeActivity activity, boolean value) {
		activity.dragArmed = value;
	}

	public static boolean isDragged(HtmlModeActivity activity) {
		return activity.dragged;
	}

	public static void setDragged(HtmlModeActivity activity, boolean value) {
		activity.dragged = value;
	}

	public static void setRedirected(HtmlModeActivity activity, boolean value) {
		activity.hasRedirected = value;
	}

	public static Runnable getFadeOutTask(HtmlModeActivity activity) {
		return activity.fadeOutTask;
	}

	/**
	 * Returns the latch shared by all instances, not a per-activity one.
	 */
	public static CountDownLatch getInitLatch() {
		return initLatch;
	}
}
