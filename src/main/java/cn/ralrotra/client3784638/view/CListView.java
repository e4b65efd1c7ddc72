/*
 * Shows a paged list of entry titles. loadTask fetches currentPage on a background thread and
 * posts the page to showPage. showPage appends that page's entries to items and their titles to
 * titles in step, so a row's position indexes items directly. ListScrollListener gets every scroll
 * callback and decides when to fetch again, using prepareLoad and the static accessors.
 */
package cn.ralrotra.client3784638.view;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.GridRequest;
import unnamed.GridResult;
import unnamed.ListHomeClickListener;
import unnamed.ListScrollCallback;
import unnamed.ListScrollListener;
import unnamed.ProgressDialogHelper;
import unnamed.ShopItem;

/**
 * A paged list of the action's entries; the next page loads when the list is scrolled to its
 * end, and the title bar's button goes back to the home screen.
 */
public class CListView extends ListView {
	private BaseActivity activity;
	private GridRequest request;
	/**
	 * items and titles grow in parallel; the adapter shows titles, and clicks read items.
	 */
	private ArrayList items = new ArrayList();
	private ArrayList titles = new ArrayList();
	private ArrayAdapter adapter;
	private TextView footer;
	/**
	 * -1 until the scroll callback sets it.
	 */
	private int lastPos = -1;
	private int currentPage = 1;
	private int totalPages;
	private boolean loading;
	private Handler handler = new Handler();
	private ProgressDialogHelper progressDialog;

	private Runnable loadTask = new Runnable() {
		public void run() {
			// Set on the background thread and cleared in showPage on the handler's thread.
			loading = true;
			GridResult result = null;
			try {
				result = ApiClient.fetchList(activity, request, "", 0, 0, currentPage);
			} catch (Exception e) {
				e.printStackTrace();
			}
			final GridResult page = result;
			handler.post(new Runnable() {
				public void run() {
					showPage(page);
				}
			});
		}
	};

	public CListView(BaseActivity activity, ActionItem actionItem) {
		super(activity);
		this.activity = activity;
		request = new GridRequest(actionItem);
		footer = new TextView(activity);
		footer.setText(R.string.loading);
		footer.setPadding(16, 16, 16, 16);
		// The footer is not selectable and shows the loading text until the first page comes back.
		addFooterView(footer, null, false);
		adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, titles);
		setAdapter(adapter);
		setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// Only rows produce clicks, since the footer is not selectable, and a row's
				// position matches its index in items.
				ActionLauncher.launch(CListView.this.activity, ((ShopItem) items.get(position)).actionItem,
						CListView.this.activity.innerItem);
			}
		});
		final ListScrollCallback callback = new ListScrollListener(this);
		setOnScrollListener(new OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int state) {
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				callback.onScroll(first, visible, total);
			}
		});
		Button home = new Button(activity);
		home.setText(R.string.list_home);
		home.setOnClickListener(new ListHomeClickListener(this));
		activity.setTitleBar(actionItem.title, home);
		progressDialog = ProgressDialogHelper.create(activity);
		progressDialog.show();
		new Thread(loadTask).start();
	}

	private void showPage(GridResult result) {
		loading = false;
		progressDialog.dismiss();
		// The footer is hidden after any result, whether it succeeded or not.
		footer.setVisibility(GONE);
		if (result == null) {
			ActionLauncher.showError(activity, activity.getString(R.string.error_server), null);
		} else if (!result.status.success) {
			ActionLauncher.showError(activity, result.status.message, result.status);
		} else {
			totalPages = result.pageCount;
			for (int i = 0; i < result.shopItems.size(); i++) {
				items.add(result.shopItems.get(i));
				titles.add(((ShopItem) result.shopItems.get(i)).title);
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Moves on to the next page.
	 */
	public static void prepareLoad(CListView v) {
		// Only the counter changes here; loadTask reads it the next time it runs.
		v.currentPage++;
	}

	public static BaseActivity activity(CListView v) {
		return v.activity;
	}

	public static int lastPos(CListView v) {
		return v.lastPos;
	}

	public static void setLastPos(CListView v, int position) {
		v.lastPos = position;
	}

	public static int currentPage(CListView v) {
		return v.currentPage;
	}

	public static int totalPages(CListView v) {
		return v.totalPages;
	}

	public static boolean isLoading(CListView v) {
		return v.loading;
	}

	public static void setLoading(CListView v, boolean loading) {
		v.loading = loading;
	}

	public static View footer(CListView v) {
		return v.footer;
	}

	public static Runnable loadTask(CListView v) {
		return v.loadTask;
	}
}
