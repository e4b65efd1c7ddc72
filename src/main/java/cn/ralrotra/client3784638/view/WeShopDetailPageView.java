/*
 * Fills an inflated goods-detail layout from a DetailInfo. bind sets the texts, the picture
 * gallery, the buyer grid, one radio button per SKU, the comment list and every click listener. It
 * also starts a daemon thread that scrolls the pictures. Tabs, the options panel and the buy bar
 * are driven by helper listener classes, which read and write this view's state through the static
 * accessors. SendListener posts a comment off the UI thread and reloads the content through the
 * shared handler. bind must run before any click, as all the listeners read the activity and
 * detail it stores.
 */
package cn.ralrotra.client3784638.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.component.MyRange;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AlbumItemClickListener;
import unnamed.ApiClient;
import unnamed.AutoScrollRunnable;
import unnamed.CommentPostResult;
import unnamed.CommentsTabClickListener;
import unnamed.ConfigLoadTask;
import unnamed.ContentLoadTask;
import unnamed.DetailActionClickListener;
import unnamed.DetailGallery;
import unnamed.DetailInfo;
import unnamed.DetailLoadTask;
import unnamed.ExpandClickListener;
import unnamed.FeedListAdapter;
import unnamed.ImageGridAdapter;
import unnamed.ImageListAdapter;
import unnamed.InfoTabClickListener;
import unnamed.SpecsTabClickListener;

/**
 * A goods detail page: its pictures scrolling by themselves, three tabs (description and buyers,
 * specs, comments), and a bar whose buy button first opens the options panel.
 */
public class WeShopDetailPageView extends RelativeLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private DetailInfo detail;
	/**
	 * Bound to the constructing thread's looper; SendListener posts its results here so that views
	 * are changed on that thread.
	 */
	private Handler handler = new Handler();
	private DetailGallery gallery;
	private boolean userScrolling;
	private boolean scrollingBack;
	private Thread scrollThread;
	private ContentLoadTask contentTask;
	private ConfigLoadTask configTask;
	private View expandView;
	private View arrowView;
	/**
	 * Starts as true, matching the options panel resting hidden until offsetExpandView moves it.
	 */
	private boolean collapsed = true;
	private boolean animating;
	/**
	 * The running sum of every delta given to offsetExpandView; at 0 the panel sits a full height
	 * below its place.
	 */
	private int expandOffset;
	private RadioGroup skuGroup;
	private MyRange countRange;
	private TextView[] tabs;
	private View[] tabPages;
	private ListView commentList;
	private View commentEmpty;
	private TextView commentEmptyText;
	private FeedListAdapter commentAdapter;
	private EditText commentInput;
	private String replyPrefix;
	private long replyUserId;
	private long replyCommentId;

	public WeShopDetailPageView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_detail_page, this);
		gallery = (DetailGallery) findViewById(R.id.detail_gallery);
		expandView = findViewById(R.id.detail_options);
		arrowView = findViewById(R.id.detail_arrow);
		skuGroup = (RadioGroup) findViewById(R.id.detail_skus);
		countRange = (MyRange) findViewById(R.id.detail_count);
		tabs = new TextView[] { (TextView) findViewById(R.id.detail_tab_info),
				(TextView) findViewById(R.id.detail_tab_specs), (TextView) findViewById(R.id.detail_tab_comments) };
		tabPages = new View[] { findViewById(R.id.detail_info_page), findViewById(R.id.detail_specs),
				findViewById(R.id.detail_comment_page) };
		commentList = (ListView) findViewById(R.id.detail_comments);
		commentEmpty = findViewById(R.id.detail_comment_empty);
		commentEmptyText = (TextView) findViewById(R.id.detail_comment_empty_text);
		commentInput = (EditText) findViewById(R.id.detail_comment_input);
	}

	/**
	 * Shows the detail; binding again with a fresh detail keeps the running picture scroll.
	 */
	public void bind(BaseActivity activity, ActionItem actionItem, DetailInfo detail) {
		this.activity = activity;
		this.actionItem = actionItem;
		this.detail = detail;
		activity.setTitleBar(detail.name, null);
		((TextView) findViewById(R.id.detail_name)).setText(detail.name);
		((TextView) findViewById(R.id.detail_price)).setText("¥" + detail.price);
		((TextView) findViewById(R.id.detail_description)).setText(detail.description);
		((TextView) findViewById(R.id.detail_specs)).setText(detail.specs);
		gallery.setAdapter(new ImageListAdapter(this, detail.album.pictureUrls));
		gallery.setOnItemClickListener(new AlbumItemClickListener(this));
		((GridView) findViewById(R.id.detail_buyers)).setAdapter(new ImageGridAdapter(this, detail.buyers));
		// Cleared first so that binding again does not add a second set of buttons.
		skuGroup.removeAllViews();
		for (int i = 0; i < detail.skus.size(); i++) {
			DetailInfo.Sku sku = (DetailInfo.Sku) detail.skus.get(i);
			RadioButton button = new RadioButton(activity);
			// Each button's view id is its SKU id, which is what getSelectedSkuId later returns.
			button.setId((int) sku.id);
			button.setText(sku.name + " ¥" + sku.price);
			skuGroup.addView(button);
		}
		// The first SKU is checked by default; with no SKUs nothing is checked.
		if (detail.skus.size() > 0)
			skuGroup.check((int) ((DetailInfo.Sku) detail.skus.get(0)).id);
		commentAdapter = new FeedListAdapter(this, detail.comments);
		commentList.setAdapter(commentAdapter);
		// Exactly one of the list and the empty view is visible, chosen by whether the detail came
		// with any comments.
		commentList.setVisibility(detail.comments.size() > 0 ? View.VISIBLE : View.GONE);
		commentEmpty.setVisibility(detail.comments.size() > 0 ? View.GONE : View.VISIBLE);
		commentEmptyText.setText(R.string.comment_noitem);
		findViewById(R.id.detail_comment_send).setOnClickListener(new SendListener());
		findViewById(R.id.detail_comment_more).setOnClickListener(new MoreCommentsListener());
		tabs[0].setOnClickListener(new InfoTabClickListener(this));
		tabs[1].setOnClickListener(new SpecsTabClickListener(this));
		tabs[2].setOnClickListener(new CommentsTabClickListener(this));
		arrowView.setOnClickListener(new ExpandClickListener(this));
		findViewById(R.id.detail_buy).setOnClickListener(new DetailActionClickListener(this));
		activity.resumeCallback = new DetailLoadTask(this, detail);
		// The thread is kept in a field, so later binds never start a second scroller; a single
		// picture needs no scroller at all.
		if (scrollThread == null && detail.album.pictureUrls.size() > 1) {
			scrollThread = new Thread(new AutoScrollRunnable(this));
			// As a daemon thread, it does not keep the process alive on its own.
			scrollThread.setDaemon(true);
			scrollThread.start();
		}
	}

	/**
	 * Shows tab 0 (description and buyers), 1 (specs) or 2 (comments).
	 */
	public void setTab(int index) {
		for (int i = 0; i < tabs.length; i++) {
			// Exactly one index matches. setTab(2) selects and colors tab 2 and shows page 2,
			// while hiding pages 0 and 1. An index outside 0 to 2 deselects and hides all three.
			tabs[i].setSelected(i == index);
			// The selected tab takes the first ARGB color, the others the second.
			tabs[i].setTextColor(i == index ? 0xFFE65A1E : 0xFF333333);
			tabPages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * A page that went away stops scrolling its pictures.
	 */
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (scrollThread != null)
			scrollThread.interrupt();
	}

	public static BaseActivity getActivity(WeShopDetailPageView view) {
		return view.activity;
	}

	public static DetailInfo getDetail(WeShopDetailPageView view) {
		return view.detail;
	}

	public static ActionItem getLoadTarget(WeShopDetailPageView view) {
		return view.actionItem;
	}

	public static DetailGallery getGallery(WeShopDetailPageView view) {
		return view.gallery;
	}

	public static void setUserScrolling(WeShopDetailPageView view, boolean value) {
		view.userScrolling = value;
	}

	public static boolean isScrollingBack(WeShopDetailPageView view) {
		return view.scrollingBack;
	}

	public static void setScrollingBack(WeShopDetailPageView view, boolean value) {
		view.scrollingBack = value;
	}

	public static void setContentTask(WeShopDetailPageView view, ContentLoadTask task) {
		view.contentTask = task;
	}

	public static ContentLoadTask getContentTask(WeShopDetailPageView view) {
		return view.contentTask;
	}

	public static void setConfigTask(WeShopDetailPageView view, ConfigLoadTask task) {
		view.configTask = task;
	}

	public static ConfigLoadTask getConfigTask(WeShopDetailPageView view) {
		return view.configTask;
	}

	public static View getExpandView(WeShopDetailPageView view) {
		return view.expandView;
	}

	public static View getArrowView(WeShopDetailPageView view) {
		return view.arrowView;
	}

	public static boolean isCollapsed(WeShopDetailPageView view) {
		return view.collapsed;
	}

	public static void setCollapsed(WeShopDetailPageView view, Boolean value) {
		// The value is unboxed, so passing null throws a NullPointerException.
		view.collapsed = value.booleanValue();
	}

	public static boolean isAnimating(WeShopDetailPageView view) {
		return view.animating;
	}

	public static void setAnimating(WeShopDetailPageView view, boolean value) {
		view.animating = value;
	}

	/**
	 * Slides the options panel up by delta; it rests hidden below its place while collapsed.
	 */
	public static void offsetExpandView(WeShopDetailPageView view, int delta) {
		// Offsets accumulate across calls; a negative delta slides the panel back down.
		view.expandOffset += delta;
		// The translation is height minus offset. With a height of 400 and an offset of 0, the
		// panel is moved 400 px down. Deltas adding up to 400 bring it to rest at translation 0.
		view.expandView.setTranslationY(view.expandView.getHeight() - view.expandOffset);
	}

	/** The chosen SkuID. */
	public static int getSelectedSkuId(WeShopDetailPageView view) {
		// Returns -1 when no SKU is checked, which is RadioGroup's value for an empty selection.
		return view.skuGroup.getCheckedRadioButtonId();
	}

	/** The buy count. */
	public static MyRange getCountRange(WeShopDetailPageView view) {
		return view.countRange;
	}

	public static Handler getHandler(WeShopDetailPageView view) {
		return view.handler;
	}

	/** The comment input. */
	public static EditText getCommentInput(WeShopDetailPageView view) {
		return view.commentInput;
	}

	/** The "@name:" a reply starts with. */
	public static String getReplyPrefix(WeShopDetailPageView view) {
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopDetailPageView view, String prefix) {
		view.replyPrefix = prefix;
	}

	/** The author of the comment replied to. */
	public static void setReplyUserId(WeShopDetailPageView view, long userId) {
		view.replyUserId = userId;
	}

	/** The comment replied to. */
	public static void setReplyCommentId(WeShopDetailPageView view, long commentId) {
		view.replyCommentId = commentId;
	}

	public static ListView getCommentList(WeShopDetailPageView view) {
		return view.commentList;
	}

	public static FeedListAdapter getCommentAdapter(WeShopDetailPageView view) {
		return view.commentAdapter;
	}

	public static View getCommentEmpty(WeShopDetailPageView view) {
		return view.commentEmpty;
	}

	public static TextView getCommentEmptyText(WeShopDetailPageView view) {
		return view.commentEmptyText;
	}

	public static void showMessage(WeShopDetailPageView view, Context context, String message) {
		// The context argument is ignored; the error always shows on the bound activity.
		ActionLauncher.showError(view.activity, message, null);
	}

	private final class MoreCommentsListener implements View.OnClickListener {
		public void onClick(View v) {
			// A detail without a comment action leaves this button doing nothing.
			if (detail.commentAction != null)
				ActionLauncher.launch(activity, detail.commentAction, null);
		}
	}

	/**
	 * Posts the input as a comment, as a reply while it still starts with the reply prefix, and
	 * reloads the page once the server took it.
	 */
	private final class SendListener implements View.OnClickListener, Runnable {
		private String text;

		public void onClick(View v) {
			// The text is read here on the UI thread, before the worker starts.
			text = commentInput.getText().toString();
			// The reply ids survive only while the input still begins with the prefix. With prefix
			// "@x:", "@x: hi" stays a reply. "hi", or any text when the prefix is null, resets
			// both ids to 0 and posts a plain comment.
			if (replyPrefix == null || !text.startsWith(replyPrefix)) {
				replyUserId = 0;
				replyCommentId = 0;
			}
			// The post runs on a fresh thread, one per tap.
			new Thread(this).start();
		}

		public void run() {
			try {
				final CommentPostResult result = ApiClient.postComment(activity, 0, text, replyUserId, replyCommentId,
						0, "", actionItem.actionParam);
				// The result is handed back through the handler so the dialog and the input are
				// touched on the UI thread.
				handler.post(new Runnable() {
					public void run() {
						if (!result.status.success) {
							showMessage(WeShopDetailPageView.this, activity, result.status.message);
							return;
						}
						commentInput.setText("");
						// The new task is stored in contentTask so getContentTask returns it; it
						// reloads using the detail's loadParam.
						contentTask = new ContentLoadTask(activity, actionItem, null, detail.loadParam);
						contentTask.execute();
					}
				});
			} catch (Exception e) {
				// Any failure of the post is only printed: the user sees no message and the input
				// keeps its text.
				e.printStackTrace();
			}
		}
	}
}
