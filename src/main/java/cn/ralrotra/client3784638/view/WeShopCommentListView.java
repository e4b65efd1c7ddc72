/*
 * Hosts a paged comment list for one action item that can be switched between two views. bind
 * builds the list URL from the server address and the item's actionParam, then wires the toggle,
 * send and evaluate buttons. It also registers the result listener and posts the first load.
 * Loading and sending run on worker threads started here. The helper classes reach this view's
 * state through the static accessors below. bind must run before any click or load, since all of
 * them use the activity, adapter and dialog it sets.
 */
package cn.ralrotra.client3784638.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.component.XListView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CommentListAdapter;
import unnamed.CommentListLoadTask;
import unnamed.CommentListRefreshRunnable;
import unnamed.CommentListResultListener;
import unnamed.CommentListToggleRunnable;
import unnamed.CommentSendTask;
import unnamed.ProgressDialogHelper;
import unnamed.UrlConfig;

/**
 * The comments on one object, all of them or the signed-in user's own: the icon switches between
 * the two. Comments and replies are posted from the input; a row tapped is replied to.
 */
public class WeShopCommentListView extends RelativeLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private String baseUrl;
	/**
	 * Starts as true; other classes read and flip it through isShowingOwn and setShowingOwn.
	 */
	private boolean showingOwn = true;
	private int pageCount;
	private int currentPage;
	private XListView listView;
	private ArrayList comments = new ArrayList();
	private CommentListAdapter adapter;
	/**
	 * Created without a looper argument, so it uses the constructing thread's looper; the view
	 * must be built on the UI thread for work posted here to touch views.
	 */
	private Handler uiHandler = new Handler();
	private ProgressDialogHelper progressDialog;
	private ImageView toggleImage;
	private EditText inputEdit;
	private InputMethodManager inputMethodManager;
	private String replyPrefix;
	private long replyUserId;
	private long replyCommentId;

	public WeShopCommentListView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_comment_list, this);
		listView = (XListView) findViewById(R.id.comment_list_list);
		toggleImage = (ImageView) findViewById(R.id.comment_list_toggle);
		inputEdit = (EditText) findViewById(R.id.comment_list_input);
	}

	public void bind(BaseActivity activity, ActionItem actionItem) {
		this.activity = activity;
		this.actionItem = actionItem;
		baseUrl = UrlConfig.getServerUrl(activity, actionItem.host) + "/weshop/comment/WsCommentList."
				+ UrlConfig.pageExtension + "?" + actionItem.actionParam;
		// The built URL is also written into the shared action item, so later users of that same
		// item see the list address.
		actionItem.url = baseUrl;
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		progressDialog = ProgressDialogHelper.create(activity);
		adapter = new CommentListAdapter(this);
		listView.setAdapter(adapter);
		toggleImage.setOnClickListener(new ClickListener());
		findViewById(R.id.comment_list_send).setOnClickListener(new ClickListener());
		findViewById(R.id.comment_list_evaluate).setOnClickListener(new ClickListener());
		activity.activityResultCallback = new CommentListResultListener(this);
		// Posted rather than run directly, so the first load starts only after bind has returned
		// and every listener is in place.
		uiHandler.post(new CommentListRefreshRunnable(this));
	}

	/**
	 * Loads the other of the two lists behind the progress dialog.
	 */
	public static void refreshComments(WeShopCommentListView view) {
		// The dialog is shown on the calling thread before the worker starts, so this must be
		// called from the UI thread.
		view.progressDialog.show();
		new Thread(new CommentListLoadTask(view)).start();
	}

	/**
	 * Loads the list shown again.
	 */
	public static void reloadComments(WeShopCommentListView view) {
		// Flips showingOwn before the load starts; two calls in a row bring the flag back to its
		// first value.
		view.showingOwn = !view.showingOwn;
		refreshComments(view);
	}

	public static void showMessage(WeShopCommentListView view, Context context, String message) {
		// The view argument is unused, and context must be an Activity or the cast throws.
		ActionLauncher.showError((Activity) context, message, null);
	}

	public static BaseActivity getActivity(WeShopCommentListView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopCommentListView view) {
		return view.actionItem;
	}

	public static String getBaseUrl(WeShopCommentListView view) {
		return view.baseUrl;
	}

	public static boolean isShowingOwn(WeShopCommentListView view) {
		return view.showingOwn;
	}

	public static void setShowingOwn(WeShopCommentListView view, boolean value) {
		view.showingOwn = value;
	}

	public static int getPageCount(WeShopCommentListView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopCommentListView view, int value) {
		view.pageCount = value;
	}

	public static int getCurrentPage(WeShopCommentListView view) {
		return view.currentPage;
	}

	public static void setCurrentPage(WeShopCommentListView view, int value) {
		view.currentPage = value;
	}

	public static XListView getListView(WeShopCommentListView view) {
		return view.listView;
	}

	public static ArrayList getComments(WeShopCommentListView view) {
		return view.comments;
	}

	public static BaseAdapter getAdapter(WeShopCommentListView view) {
		return view.adapter;
	}

	public static Handler getUiHandler(WeShopCommentListView view) {
		return view.uiHandler;
	}

	public static ProgressDialogHelper getProgressDialog(WeShopCommentListView view) {
		return view.progressDialog;
	}

	public static ImageView getToggleImage(WeShopCommentListView view) {
		return view.toggleImage;
	}

	public static EditText getInputEdit(WeShopCommentListView view) {
		return view.inputEdit;
	}

	public static InputMethodManager getInputMethodManager(WeShopCommentListView view) {
		return view.inputMethodManager;
	}

	public static String getReplyPrefix(WeShopCommentListView view) {
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopCommentListView view, String prefix) {
		view.replyPrefix = prefix;
	}

	public static long getReplyUserId(WeShopCommentListView view) {
		return view.replyUserId;
	}

	public static void setReplyUserId(WeShopCommentListView view, long value) {
		view.replyUserId = value;
	}

	public static long getReplyCommentId(WeShopCommentListView view) {
		return view.replyCommentId;
	}

	public static void setReplyCommentId(WeShopCommentListView view, long value) {
		view.replyCommentId = value;
	}

	private final class ClickListener implements View.OnClickListener {
		public void onClick(View v) {
			// One listener class serves three buttons. The toggle is matched by identity and send
			// by id. Every other view falls through to the evaluate branch.
			if (v == toggleImage) {
				// Runs at once on the UI thread, not on a worker.
				new CommentListToggleRunnable(WeShopCommentListView.this).run();
			} else if (v.getId() == R.id.comment_list_send) {
				// Each tap on send starts its own thread, so the send work stays off the UI
				// thread.
				new Thread(new CommentSendTask(WeShopCommentListView.this)).start();
			} else {
				ActionItem item = new ActionItem();
				item.actionType = 242;
				item.actionParam = actionItem.actionParam;
				item.submitByApi = true;
				Intent intent = new Intent(activity, BaseActivity.class);
				intent.putExtra("ActionItem", item);
				// The result comes back through the activity's result callback set in bind, under
				// request code 60234.
				activity.startActivityForResult(intent, 60234);
			}
		}
	}
}
