/*
 * Shows a user's page built from one HomePageResult. setData inflates the layout, then fills in
 * the name, the data line, the like count, the like status and one text row per post. A tap on the
 * status shows the progress view and starts a new thread running PersonalCenterRefresher. refresh
 * runs PersonalCenterLoader on the calling thread, then posts PersonalCenterHider to the view's
 * handler. The static getters give those helpers the activity, the result, the handler and the
 * three views they update.
 */
package cn.ralrotra.client3784638.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.ActionItem;
import unnamed.HomePageResult;
import unnamed.PersonalCenterHider;
import unnamed.PersonalCenterLoader;
import unnamed.PersonalCenterRefresher;

/**
 * A user's home page: the name, the like count with the like button, the note line and the user's
 * posts.
 */
public class WeShopPersonalCenterView extends LinearLayout {
	private BaseActivity activity;
	private HomePageResult userState;
	/**
	 * Built with the view, so runnables posted by refresh run on the view's thread, not on the
	 * worker.
	 */
	private Handler handler = new Handler();
	private TextView countView;
	private TextView statusView;
	private View progressView;

	public WeShopPersonalCenterView(Context context) {
		super(context);
	}

	/**
	 * Inflates into this view, so it is meant to be called once per view.
	 */
	public void setData(BaseActivity activity, ActionItem item, HomePageResult result) {
		this.activity = activity;
		this.userState = result;
		inflate(activity, R.layout.weshop_personal_center, this);
		countView = (TextView) findViewById(R.id.personal_center_count);
		statusView = (TextView) findViewById(R.id.personal_center_status);
		progressView = findViewById(R.id.personal_center_progress);
		((TextView) findViewById(R.id.personal_center_name)).setText(result.currentItem.nickName);
		((TextView) findViewById(R.id.personal_center_data)).setText(result.data);
		// For example, a count of 12 reads as the like-count label followed by " 12".
		countView.setText(activity.getString(R.string.like_count) + " " + result.count);
		statusView.setText(result.liked ? R.string.liked : R.string.like);
		statusView.setOnClickListener(new LikeListener());
		LinearLayout posts = (LinearLayout) findViewById(R.id.personal_center_posts);
		for (int i = 0; i < result.posts.size(); i++) {
			TextView post = new TextView(activity);
			post.setText((String) result.posts.get(i));
			posts.addView(post);
		}
	}

	/**
	 * Sends the reader's like, which brings the count and status up to date, then hides the
	 * progress view; runs on a worker thread.
	 */
	public static void refresh(WeShopPersonalCenterView view) {
		new PersonalCenterLoader(view).run();
		// Posted only after the loader returns, so the progress view is hidden on the handler's
		// thread once loading ends.
		view.handler.post(new PersonalCenterHider(view));
	}

	public static BaseActivity getActivity(WeShopPersonalCenterView view) {
		return view.activity;
	}

	public static HomePageResult getUserState(WeShopPersonalCenterView view) {
		return view.userState;
	}

	public static Handler getHandler(WeShopPersonalCenterView view) {
		return view.handler;
	}

	public static TextView getCountView(WeShopPersonalCenterView view) {
		return view.countView;
	}

	public static TextView getStatusView(WeShopPersonalCenterView view) {
		return view.statusView;
	}

	public static View getProgressView(WeShopPersonalCenterView view) {
		return view.progressView;
	}

	private final class LikeListener implements View.OnClickListener {
		public void onClick(View v) {
			// The progress view is made visible before the thread starts, so it is already showing
			// while the refresher works.
			progressView.setVisibility(View.VISIBLE);
			new Thread(new PersonalCenterRefresher(WeShopPersonalCenterView.this)).start();
		}
	}
}
