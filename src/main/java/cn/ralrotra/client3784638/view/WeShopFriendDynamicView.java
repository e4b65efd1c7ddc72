/*
 * Shows the friend feed in a ListView with a tap-to-refresh header and a tap-for-more footer.
 * setData stores the page's items and paging numbers and decides whether the footer is finished.
 * The header and footer listeners start tasks that reach this view through the static accessors.
 * finishLoading returns both header and footer to idle. The loading flag lets only one load run at
 * a time.
 */
package cn.ralrotra.client3784638.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicLoadTask;
import unnamed.FriendDynamicMoreTask;
import unnamed.FriendDynamicPage;
import unnamed.FriendDynamicFinishLoadingTask;

/**
 * The friend feed: a tap on the header reloads the first page, a tap on the footer loads the next
 * one until the footer is finished.
 */
public class WeShopFriendDynamicView extends LinearLayout {
	private BaseActivity activity;
	private ListView listView;
	private TextView header;
	private Footer footer;
	private FriendDynamicAdapter adapter;
	private ArrayList dynamics;
	private Handler handler = new Handler();
	private int pageIndex;
	private int nextPage;
	private int pageCount;
	/**
	 * Set by a tap on the header or footer and cleared only by finishLoading; until then, further
	 * taps are ignored.
	 */
	private boolean loading;

	public static final class Footer extends TextView {
		/**
		 * True when no page follows the ones shown; the footer then reads "no more" instead of
		 * offering more.
		 */
		public boolean finished;

		Footer(Context context) {
			super(context);
		}
	}

	public WeShopFriendDynamicView(Context context) {
		super(context);
		listView = new ListView(context);
		header = new TextView(context);
		header.setPadding(20, 20, 20, 20);
		header.setText(R.string.dynamic_refresh);
		header.setOnClickListener(new HeaderListener());
		footer = new Footer(context);
		footer.setPadding(20, 20, 20, 20);
		footer.setOnClickListener(new FooterListener());
		// The header and footer are added before any adapter is set, which older Android releases
		// require. The false flag keeps them from being selectable as list items.
		listView.addHeaderView(header, null, false);
		listView.addFooterView(footer, null, false);
		addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setData(BaseActivity activity, FriendDynamicPage page) {
		this.activity = activity;
		dynamics = page.items;
		pageIndex = page.paging.pageIndex;
		nextPage = page.paging.nextPage;
		pageCount = page.paging.pageCount;
		// With pageCount 3, nextPage 4 finishes the footer, while nextPage 3 still offers more.
		footer.finished = nextPage > pageCount;
		adapter = new FriendDynamicAdapter(this, activity, dynamics);
		listView.setAdapter(adapter);
		// Resets the loading flag and both texts, so binding a new page also ends any load in
		// progress.
		finishLoading(this);
	}

	public static BaseActivity getActivity(WeShopFriendDynamicView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopFriendDynamicView view) {
		return view.handler;
	}

	public static Footer getFooter(WeShopFriendDynamicView view) {
		return view.footer;
	}

	public static FriendDynamicAdapter getAdapter(WeShopFriendDynamicView view) {
		return view.adapter;
	}

	public static ArrayList getDynamics(WeShopFriendDynamicView view) {
		return view.dynamics;
	}

	public static void setDynamics(WeShopFriendDynamicView view, ArrayList dynamics) {
		view.dynamics = dynamics;
	}

	public static void setPageIndex(WeShopFriendDynamicView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static int getNextPage(WeShopFriendDynamicView view) {
		return view.nextPage;
	}

	public static void setNextPage(WeShopFriendDynamicView view, int nextPage) {
		view.nextPage = nextPage;
	}

	public static int getPageCount(WeShopFriendDynamicView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopFriendDynamicView view, int pageCount) {
		view.pageCount = pageCount;
	}

	public static void finishLoading(WeShopFriendDynamicView view) {
		view.loading = false;
		view.header.setText(R.string.dynamic_refresh);
		view.footer.setText(view.footer.finished ? R.string.dynamic_no_more : R.string.dynamic_more);
	}

	private final class HeaderListener implements View.OnClickListener {
		public void onClick(View v) {
			if (loading)
				return;
			loading = true;
			header.setText(R.string.loading);
			new Thread(new FriendDynamicLoadTask(WeShopFriendDynamicView.this)).start();
		}
	}

	private final class FooterListener implements View.OnClickListener {
		public void onClick(View v) {
			if (loading)
				return;
			loading = true;
			footer.setText(R.string.loading);
			// A finished footer still passes through the loading state. The finish task is posted,
			// so it runs only after this click has returned.
			if (footer.finished)
				handler.post(new FriendDynamicFinishLoadingTask(WeShopFriendDynamicView.this));
			else
				new Thread(new FriendDynamicMoreTask(WeShopFriendDynamicView.this)).start();
		}
	}
}
