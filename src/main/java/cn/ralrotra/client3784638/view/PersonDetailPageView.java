/*
 * Shows a person's detail page inside UserInfoActivity. loadDetail shows the progress dialog and
 * runs the shared PersonDetailLoadRunnable on a new thread. The static accessors let that runnable
 * and the callbacks read and set the detail data and the loading flag. Content arrives through
 * showContent, which posts a ContentRunnable to the Handler made on the constructing thread. A
 * refusal arrives through showActions, which builds its buttons directly. The web view and the
 * action list share the layout, and each path shows one and hides the other.
 */
package cn.ralrotra.client3784638.view;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.UserInfoActivity;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ListResult;
import unnamed.PersonDetail;
import unnamed.PersonDetailBackCallback;
import unnamed.PersonDetailLoadRunnable;
import unnamed.PersonDetailRetryCallback;
import unnamed.ProgressDialogHelper;
import unnamed.UrlConfig;

/**
 * A person detail page: the HTML of its layout template, or, when the server refuses it, the
 * status message with the actions it offers and a retry.
 */
public class PersonDetailPageView extends RelativeLayout {
	private UserInfoActivity activity;
	private PersonDetail.PageInfo pageInfo;
	private PersonDetail detailData;
	private boolean loading;
	private Handler handler = new Handler();
	private Dialog progressDialog;
	private PersonDetailLoadRunnable loadRunnable = new PersonDetailLoadRunnable(this);
	private WebView webView;
	private LinearLayout actionList;

	public PersonDetailPageView(UserInfoActivity activity, PersonDetail.PageInfo pageInfo) {
		super(activity);
		this.activity = activity;
		this.pageInfo = pageInfo;
		progressDialog = ProgressDialogHelper.create(activity);
		inflate(activity, R.layout.person_detail, this);
		webView = (WebView) findViewById(R.id.person_detail_web);
		actionList = (LinearLayout) findViewById(R.id.person_detail_actions);
		// Keeps followed links inside the web view and arms the back handler on each one.
		webView.setWebViewClient(new LinkClient());
	}

	public static void loadDetail(PersonDetailPageView view, UserInfoActivity activity) {
		view.progressDialog.show();
		// Every call starts a new thread running the same runnable object.
		new Thread(view.loadRunnable).start();
	}

	/**
	 * Shows the template; may be called from any thread.
	 */
	public static void showContent(PersonDetailPageView view, UserInfoActivity activity, String template) {
		view.handler.post(view.new ContentRunnable(template));
	}

	/**
	 * Ends the load with the status message, a button per offered action and, unless the status
	 * forbids it, a retry.
	 */
	public void showActions(UserInfoActivity activity, ListResult result) {
		// Unlike showContent, this changes views directly, so it must be called on the UI thread.
		loading = false;
		progressDialog.dismiss();
		webView.setVisibility(View.GONE);
		actionList.setVisibility(View.VISIBLE);
		// Emptied first, so a second failure does not stack another message and set of buttons.
		actionList.removeAllViews();
		TextView message = new TextView(activity);
		message.setText(result.message);
		actionList.addView(message);
		for (int i = 0; i < result.actionItems.size(); i++)
			addButton(((ActionItem) result.actionItems.get(i)).title, (ActionItem) result.actionItems.get(i));
		if (!result.retryDisabled)
			addButton(activity.getString(R.string.retry), null);
	}

	private void addButton(String title, ActionItem item) {
		Button button = new Button(activity);
		button.setText(title);
		button.setOnClickListener(new ActionButtonListener(item));
		actionList.addView(button);
	}

	public static UserInfoActivity getActivity(PersonDetailPageView view) {
		return view.activity;
	}

	public static PersonDetail.PageInfo getPageInfo(PersonDetailPageView view) {
		return view.pageInfo;
	}

	public static PersonDetail getDetailData(PersonDetailPageView view) {
		return view.detailData;
	}

	public static void setDetailData(PersonDetailPageView view, PersonDetail detailData) {
		view.detailData = detailData;
	}

	public static boolean isLoading(PersonDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(PersonDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static Handler getHandler(PersonDetailPageView view) {
		return view.handler;
	}

	public static Dialog getProgressDialog(PersonDetailPageView view) {
		return view.progressDialog;
	}

	public static PersonDetailLoadRunnable getLoadRunnable(PersonDetailPageView view) {
		return view.loadRunnable;
	}

	private final class ContentRunnable implements Runnable {
		private String template;

		ContentRunnable(String template) {
			this.template = template;
		}

		public void run() {
			// Runs on the Handler's thread, so views can be changed here.
			actionList.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			// The server URL for an empty host is the base, so relative links in the template
			// resolve against it.
			webView.loadDataWithBaseURL(UrlConfig.getServerUrl(activity, ""), template, "text/html", "utf-8", null);
			// An empty page title leaves the title bar as it was.
			if (!pageInfo.title.equals(""))
				activity.setTitleBar(pageInfo.title, null);
		}
	}

	/**
	 * A link followed inside the page makes back return to the detail.
	 */
	private final class LinkClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Set again on every followed link; this class never clears it.
			activity.backListener = new PersonDetailBackCallback(PersonDetailPageView.this);
			// Returning false lets the web view load the URL itself, so navigation stays inside
			// the page.
			return false;
		}
	}

	private final class ActionButtonListener implements View.OnClickListener {
		private ActionItem item;

		ActionButtonListener(ActionItem item) {
			this.item = item;
		}

		public void onClick(View v) {
			// A null item means retry; any other item is launched as an action.
			if (item != null)
				ActionLauncher.launch(activity, item, null);
			else
				new PersonDetailRetryCallback(PersonDetailPageView.this).onRetry();
		}
	}
}
