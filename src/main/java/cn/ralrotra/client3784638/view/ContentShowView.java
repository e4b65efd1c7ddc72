/*
 * Shows one content item fetched from the server. The constructor builds a title text view above a
 * web view, registers a ContentShowMenuHelper as the activity's menu helper and starts the first
 * load. load requests the page on a worker thread and posts the reply back through a Handler made
 * on the constructing thread. There, show fills the views or reports an error. show also records
 * OrgURL, which the original-link entry built by reloadMenu reads later, so that entry carries a
 * real link only after a successful load.
 */
package cn.ralrotra.client3784638.view;

import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ContentShowMenuHelper;
import unnamed.HttpClient;
import unnamed.JsonReply;
import unnamed.ListResult;
import unnamed.ProgressDialogHelper;
import unnamed.UrlConfig;

/**
 * A content page: its title over its text. The options menu reloads it and, when the page has an
 * original URL, opens that in the web mode.
 */
public class ContentShowView extends LinearLayout {
	public Menu mMenu;
	public String OrgURL = "";
	private BaseActivity activity;
	private ActionItem actionItem;
	private TextView titleView;
	private WebView webView;
	/**
	 * Created while the view is built, so it posts to the looper of the constructing thread; show
	 * must run there because it changes views.
	 */
	private Handler handler = new Handler();
	private ProgressDialogHelper progressDialog;

	public ContentShowView(BaseActivity activity, ActionItem actionItem) {
		super(activity);
		this.activity = activity;
		this.actionItem = actionItem;
		setOrientation(VERTICAL);
		titleView = new TextView(activity);
		titleView.setTextSize(20);
		titleView.setPadding(16, 16, 16, 8);
		addView(titleView);
		webView = new WebView(activity);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.menuHelper = new ContentShowMenuHelper(this);
		progressDialog = ProgressDialogHelper.create(activity);
		// progressDialog must already exist here, because load shows it at once.
		load();
	}

	private void load() {
		progressDialog.show();
		// actionParam is appended as it is after the common parameters, with no separator added.
		final String url = UrlConfig.getServerUrl(activity, actionItem.host) + "/action/ContentShow."
				+ UrlConfig.pageExtension + "?ActionID=" + actionItem.actionId + "&ZID=" + actionItem.zid
				+ "&SourceID=" + actionItem.sourceId + UrlConfig.getCommonParams(activity) + actionItem.actionParam;
		new Thread(new Runnable() {
			public void run() {
				JsonReply reply = null;
				try {
					reply = HttpClient.request(activity, url, actionItem.cacheTime, false, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final JsonReply content = reply;
				handler.post(new Runnable() {
					public void run() {
						show(content);
					}
				});
			}
		}).start();
	}

	private void show(JsonReply content) {
		progressDialog.dismiss();
		// No reply gives no status and the generic server error; a status that is not a success
		// shows the server's own message along with the status; only a success fills the page.
		ListResult status = content == null ? null : new ListResult(content.getJsonField("StatusInfo"));
		if (status == null) {
			ActionLauncher.showError(activity, activity.getString(R.string.error_server), null);
		} else if (!status.success) {
			ActionLauncher.showError(activity, status.message, status);
		} else {
			titleView.setText(content.optString("Title"));
			// The server URL is the base, so relative links and images in the HTML resolve against
			// it.
			webView.loadDataWithBaseURL(UrlConfig.getServerUrl(activity, actionItem.host), content.optString("Content"),
					"text/html", "utf-8", "");
			OrgURL = content.optString("OrgURL");
		}
	}

	/**
	 * Refills the menu: reload, and with an original URL a link to it.
	 */
	public void reloadMenu(boolean hasOriginal) {
		// mMenu must be set before this is called; clearing first keeps repeated calls from
		// stacking duplicate entries.
		mMenu.clear();
		mMenu.add(R.string.content_reload).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				load();
				return true;
			}
		});
		if (hasOriginal)
			mMenu.add(R.string.content_original).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {
					// Launches action type 270 with the recorded OrgURL and the title on screen;
					// before any successful load OrgURL is still empty.
					ActionItem original = new ActionItem();
					original.actionType = 270;
					original.actionParam = OrgURL;
					original.title = titleView.getText().toString();
					ActionLauncher.launch(activity, original, null);
					return true;
				}
			});
	}
}
