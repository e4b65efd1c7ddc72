/*
 * Shows a three-column grid of pictures under a hidden three-column panel of text actions, which a
 * title-bar button toggles. The constructor starts GridLoadTask on a new thread behind a progress
 * dialog, and the scroll listener starts it again for each later page; the task and
 * GridRefreshTask read and update this view through the static accessors. onLoadComplete clears
 * busy and posts the refresh to the handler's thread. showActions fills the panel, and
 * launchAction marks a chosen action and opens it.
 */
package cn.ralrotra.client3784638.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.GridItemClickListener;
import unnamed.GridLoadTask;
import unnamed.GridRefreshTask;
import unnamed.GridRequest;
import unnamed.GridResult;
import unnamed.GridTextAdapter;
import unnamed.ListResult;
import unnamed.ProgressDialogHelper;

/**
 * A paged grid of pictures (shop items or photos) under a panel of the page's text actions, which
 * the title bar's button shows and hides. The next page loads when the grid is scrolled to its end.
 */
public class CListGridView extends LinearLayout {
	private BaseActivity activity;
	private GridRequest request;
	private GridResult result;
	private ArrayList shopItems = new ArrayList();
	private ArrayList photoItems = new ArrayList();
	private ArrayList actionItems = new ArrayList();
	private GridView gridView;
	private GridView actionGrid;
	private GridTextAdapter actionAdapter;
	private Button actionsButton;
	/**
	 * A third of the screen width, so that one picture fills each of the three columns.
	 */
	private int imageSize;
	private int mode;
	/**
	 * Pages count from 1; shouldReset is true only while page is 1.
	 */
	private int page = 1;
	/**
	 * -1 until an action is launched; after that it holds the action's position in actionItems.
	 */
	private int selectedIndex = -1;
	/**
	 * loading keeps a second page request from starting while one is in flight; busy blocks paging
	 * while a new choice is being opened.
	 */
	private boolean loading;
	private boolean refreshing;
	private boolean busy;
	private Handler handler = new Handler();
	private ProgressDialogHelper progressDialog;
	private GridLoadTask loadTask = new GridLoadTask(this);

	public CListGridView(BaseActivity activity, ActionItem actionItem) {
		super(activity);
		this.activity = activity;
		request = new GridRequest(actionItem);
		setOrientation(VERTICAL);
		imageSize = activity.screenWidth / 3;
		actionGrid = new GridView(activity);
		actionGrid.setNumColumns(3);
		actionGrid.setVisibility(GONE);
		addView(actionGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		gridView = new GridView(activity);
		gridView.setNumColumns(3);
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int state) {
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Asks for the next page once the last rows are visible. For example, first 6 plus
				// 9 visible reaches a total of 15, so with page 1 of pageCount 3 the page becomes
				// 2 in mode 2. It needs a loaded result and neither loading nor busy set.
				if (total > 0 && first + visible >= total && !loading && !busy && result != null && page < result.pageCount) {
					mode = 2;
					page++;
					loading = true;
					new Thread(loadTask).start();
				}
			}
		});
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		actionsButton = new Button(activity);
		actionsButton.setText(R.string.grid_actions);
		actionsButton.setVisibility(GONE);
		actionsButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				actionGrid.setVisibility(actionGrid.getVisibility() == VISIBLE ? GONE : VISIBLE);
			}
		});
		activity.setTitleBar(actionItem.title, actionsButton);
		progressDialog = ProgressDialogHelper.create(activity);
		progressDialog.show();
		loading = true;
		new Thread(loadTask).start();
	}

	public void showActions(ArrayList items) {
		// The list is copied, so the clear and addAll in updateActions never touch the caller's
		// list.
		actionItems = new ArrayList(items);
		actionAdapter = new GridTextAdapter(this, actionItems);
		actionGrid.setAdapter(actionAdapter);
		// The toggle button appears only when there is at least one action.
		actionsButton.setVisibility(actionItems.size() > 0 ? VISIBLE : GONE);
	}

	public static void updateActions(CListGridView v, ArrayList items) {
		v.actionItems.clear();
		v.actionItems.addAll(items);
		// Changes the list the adapter already holds; showActions must have run first, or
		// actionAdapter is still null.
		v.actionAdapter.notifyDataSetChanged();
	}

	/**
	 * A failed load: the server's message over its actions, then a retry entry unless the server
	 * ruled it out, then cancel.
	 */
	public void showResult(BaseActivity activity, ListResult status) {
		progressDialog.dismiss();
		int count = status.actionItems.size();
		// Example: two actions with retry allowed give four entries (action, action, retry,
		// cancel); with retry disabled they give three. Cancel is always last.
		CharSequence[] items = new CharSequence[count + (status.retryDisabled ? 1 : 2)];
		for (int i = 0; i < count; i++)
			items[i] = ((ActionItem) status.actionItems.get(i)).title;
		if (!status.retryDisabled)
			items[count++] = activity.getString(R.string.retry);
		items[count] = activity.getString(R.string.cancel);
		new AlertDialog.Builder(activity).setTitle(status.message)
				.setItems(items, new GridItemClickListener(this, status, activity, items)).show();
	}

	public static void onLoadComplete(CListGridView v) {
		v.busy = false;
		v.handler.post(new GridRefreshTask(v));
	}

	public static boolean shouldReset(CListGridView v) {
		return v.page == 1;
	}

	public static void launchAction(CListGridView v, ActionItem item) {
		// indexOf gives -1 when the item is not in the panel.
		v.selectedIndex = v.actionItems.indexOf(item);
		v.actionAdapter.notifyDataSetChanged();
		ActionLauncher.launch(v.activity, item, v.activity.innerItem);
	}

	/**
	 * Hides the action panel.
	 */
	public static void close(CListGridView v) {
		v.actionGrid.setVisibility(GONE);
	}

	/**
	 * Marks a new choice being opened: its pages count again from the first, which replaces the
	 * shown items.
	 */
	public static void setBusy(CListGridView v, boolean busy) {
		v.busy = busy;
		// Opening a new choice resets page to 1, so the next load starts over from the first page.
		if (busy)
			v.page = 1;
	}

	public static BaseActivity activity(CListGridView v) {
		return v.activity;
	}

	public static ProgressDialogHelper progressDialog(CListGridView v) {
		return v.progressDialog;
	}

	public static Runnable loadTask(CListGridView v) {
		return v.loadTask;
	}

	public static ArrayList shopItems(CListGridView v) {
		return v.shopItems;
	}

	public static ArrayList photoItems(CListGridView v) {
		return v.photoItems;
	}

	public static int imageSize(CListGridView v) {
		return v.imageSize;
	}

	public static void setLoading(CListGridView v, boolean loading) {
		v.loading = loading;
	}

	public static void setRefreshing(CListGridView v, boolean refreshing) {
		v.refreshing = refreshing;
	}

	public static GridResult result(CListGridView v) {
		return v.result;
	}

	public static void setResult(CListGridView v, GridResult result) {
		v.result = result;
	}

	public static GridRequest requestParams(CListGridView v) {
		return v.request;
	}

	public static int mode(CListGridView v) {
		return v.mode;
	}

	public static void setMode(CListGridView v, int mode) {
		v.mode = mode;
	}

	public static int page(CListGridView v) {
		return v.page;
	}

	public static Handler handler(CListGridView v) {
		return v.handler;
	}

	public static GridView gridView(CListGridView v) {
		return v.gridView;
	}

	public static int selectedIndex(CListGridView v) {
		return v.selectedIndex;
	}
}
