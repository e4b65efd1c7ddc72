/*
 * Shows one server module, either as HTML in a web view or as rendered content in a scrolling
 * layout, and reloads it on demand. reload shows the progress dialog and runs the shared
 * ModuleLoadRunnable on a new thread. showContent posts a ModuleContentRunnable to the view's
 * Handler, so drawing happens on the constructing thread. The static accessors let those helper
 * classes read and change the view's state, such as the loaded ModuleData and the loading flag. A
 * failed load ends in showActions, which offers the server's actions, a retry and cancel.
 */
package cn.ralrotra.client3784638.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.ActionItem;
import unnamed.ListResult;
import unnamed.ModuleContentRunnable;
import unnamed.ModuleData;
import unnamed.ModuleDownloadListener;
import unnamed.ModuleItemClickListener;
import unnamed.ModuleLoadRunnable;
import unnamed.ModuleReloadCallback;
import unnamed.ModuleRenderer;
import unnamed.ModuleWebViewClient;
import unnamed.ProgressDialogHelper;
import unnamed.RetryListener;

/**
 * A module page of the server: its HTML in a web view, or its actions as buttons. The title bar's
 * button loads it again.
 */
public class ModulePageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private WebView webView;
	private LinearLayout contentLayout;
	private ModuleRenderer renderer;
	private ModuleData moduleData;
	private boolean loading;
	private Handler handler = new Handler();
	private ProgressDialogHelper progressDialog;
	private ModuleLoadRunnable loadRunnable = new ModuleLoadRunnable(this);
	/**
	 * Kept so refreshTitleBar can put the same button back into the title bar.
	 */
	private Button reloadButton;

	public ModulePageView(BaseActivity activity, ActionItem actionItem) {
		super(activity);
		this.activity = activity;
		this.actionItem = actionItem;
		setOrientation(VERTICAL);
		webView = new WebView(activity);
		// JavaScript is on and network images are blocked for module pages.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new ModuleWebViewClient(this));
		webView.setDownloadListener(new ModuleDownloadListener(this));
		// Starts hidden, so at first only the scroll view below takes up the page.
		webView.setVisibility(GONE);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		ScrollView scroll = new ScrollView(activity);
		contentLayout = new LinearLayout(activity);
		contentLayout.setOrientation(VERTICAL);
		scroll.addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		renderer = new ModuleRenderer(contentLayout);
		progressDialog = ProgressDialogHelper.create(activity);
		final RetryListener reload = new ModuleReloadCallback(this);
		reloadButton = new Button(activity);
		reloadButton.setText(R.string.module_reload);
		reloadButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				reload.onRetry();
			}
		});
		// The action's title shows until refreshTitleBar can use the module's own.
		activity.setTitleBar(actionItem.title, reloadButton);
		reload(this);
	}

	public static void reload(ModulePageView v) {
		v.progressDialog.show();
		// Every reload starts a new thread running the same runnable object.
		new Thread(v.loadRunnable).start();
	}

	public static void refreshTitleBar(ModulePageView v) {
		// With no module data, or a module whose title is empty, the action's title is used
		// instead.
		String title = v.moduleData == null || v.moduleData.title.equals("") ? v.actionItem.title : v.moduleData.title;
		v.activity.setTitleBar(title, v.reloadButton);
		// Dropping the back listener ensures no earlier back handler stays in force once the title
		// bar is refreshed.
		v.activity.backListener = null;
	}

	public static void showContent(ModulePageView v) {
		v.handler.post(new ModuleContentRunnable(v));
	}

	/**
	 * A failed load: the server's message over its actions, then a retry entry unless the server
	 * ruled it out, then cancel.
	 */
	public void showActions(Context context, ListResult result) {
		progressDialog.dismiss();
		int count = result.actionItems.size();
		// One slot for each action plus cancel, and one more for retry when it is allowed: 3
		// actions with retry give 5 entries, indices 0 to 2 the actions, 3 retry and 4 cancel.
		CharSequence[] items = new CharSequence[count + (result.retryDisabled ? 1 : 2)];
		for (int i = 0; i < count; i++)
			items[i] = ((ActionItem) result.actionItems.get(i)).title;
		// count moves past the retry slot, so cancel always lands in the last entry.
		if (!result.retryDisabled)
			items[count++] = context.getString(R.string.retry);
		items[count] = context.getString(R.string.cancel);
		new AlertDialog.Builder(context).setTitle(result.message)
				.setItems(items, new ModuleItemClickListener(this, result, context, items)).show();
	}

	public static BaseActivity getActivity(ModulePageView v) {
		return v.activity;
	}

	public static ModuleData getModuleData(ModulePageView v) {
		return v.moduleData;
	}

	public static void setModuleData(ModulePageView v, ModuleData data) {
		v.moduleData = data;
	}

	public static LinearLayout getContentLayout(ModulePageView v) {
		return v.contentLayout;
	}

	public static WebView getWebView(ModulePageView v) {
		return v.webView;
	}

	public static ModuleRenderer getModuleRenderer(ModulePageView v) {
		return v.renderer;
	}

	public static boolean isLoading(ModulePageView v) {
		return v.loading;
	}

	public static void setLoading(ModulePageView v, boolean loading) {
		v.loading = loading;
	}

	public static int getModuleId(ModulePageView v) {
		return v.actionItem.actionId;
	}

	public static String getModuleParams(ModulePageView v) {
		return v.actionItem.actionParam;
	}

	public static Handler getResultHandler(ModulePageView v) {
		return v.handler;
	}

	/**
	 * Results and errors go through the same Handler.
	 */
	public static Handler getErrorHandler(ModulePageView v) {
		return v.handler;
	}

	public static ProgressDialogHelper getProgressDialog(ModulePageView v) {
		return v.progressDialog;
	}

	public static Runnable getLoadRunnable(ModulePageView v) {
		return v.loadRunnable;
	}
}
