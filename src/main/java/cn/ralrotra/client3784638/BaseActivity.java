/*
 * Builds the shared page screen and chooses what to show in mainLayout from the launching intent.
 * Each check in onCreate looks either at actionItem's actionType or at whether a named extra is
 * present, and every check that matches adds its own view, so an intent that satisfies several
 * checks stacks several views. A side menu built from main.homeItems lies under the page, and the
 * menu is opened by translating the page sideways by menuOffset pixels. The translation happens at
 * once through moveBy, or in steps through a BaseActivityProgressTask. Page views hook into the
 * activity's lifecycle by setting the public callback fields, and each override calls its hook
 * only when that hook is non-null.
 */
package cn.ralrotra.client3784638;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3784638.component.LayoutRelative;
import cn.ralrotra.client3784638.view.WeShopCartView;
import cn.ralrotra.client3784638.view.WeShopFinishView;
import cn.ralrotra.client3784638.view.WeShopLogisticView;
import cn.ralrotra.client3784638.view.WeShopMyOrderView;
import cn.ralrotra.client3784638.view.WeShopOrderCartView;
import cn.ralrotra.client3784638.view.WeShopOrderDetailPage;
import cn.ralrotra.client3784638.view.WeShopOrderSubmitView;
import cn.ralrotra.client3784638.view.WeShopReceiverView;
import cn.ralrotra.client3784638.view.ActionView;
import cn.ralrotra.client3784638.view.CListGridView;
import cn.ralrotra.client3784638.view.CListView;
import cn.ralrotra.client3784638.view.ContentShowView;
import cn.ralrotra.client3784638.view.ModulePageView;
import cn.ralrotra.client3784638.view.MListView;
import cn.ralrotra.client3784638.view.WeShopFriendDynamicView;
import cn.ralrotra.client3784638.view.WeShopLoginView;
import cn.ralrotra.client3784638.view.WeShopMessageHistroyListView;
import cn.ralrotra.client3784638.view.WeShopAlbumView;
import cn.ralrotra.client3784638.view.WeShopCommentListView;
import cn.ralrotra.client3784638.view.WeShopDetailPageView;
import cn.ralrotra.client3784638.view.WeShopEvaluationView;
import cn.ralrotra.client3784638.view.WeShopPersonalCenterView;
import cn.ralrotra.client3784638.view.WeShopShopHomeView;
import cn.ralrotra.client3784638.view.WeShopUserInfoView;
import cn.ralrotra.client3784638.view.CListMapView;
import cn.ralrotra.client3784638.view.CShakeView;
import cn.ralrotra.client3784638.view.WeShopAroundDetailView;
import cn.ralrotra.client3784638.view.WeShopAroundView;
import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActionResult;
import unnamed.ActivityIndexClickListener;
import unnamed.ActivityPageClickListener;
import unnamed.ActivityResultCallback;
import unnamed.ActivityTouchListener;
import unnamed.ScreenTouchListener;
import unnamed.BackKeyListener;
import unnamed.BackListener;
import unnamed.BaseActivityProgressTask;
import unnamed.ContentShowMenuHelper;
import unnamed.CouponListResult;
import unnamed.DetailInfo;
import unnamed.FormSaver;
import unnamed.FriendDynamicPage;
import unnamed.GridResult;
import unnamed.HideOnClickListener;
import unnamed.HideViewRunnable;
import unnamed.HomePageResult;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.DefaultReceiver;
import unnamed.LogisticInfo;
import unnamed.OrderData;
import unnamed.OrderDetailResult;
import unnamed.OrderSubmitResult;
import unnamed.ShopCartResult;
import unnamed.ShopHomeResult;
import unnamed.TitledItemView;
import unnamed.UserInfoResult;
import unnamed.CListMapLifecycle;
import unnamed.CListMapStateRestorer;
import unnamed.MapDestroyListener;
import unnamed.ShopDetail;

/**
 * The screen every loader task opens: a title bar over mainLayout, where the page named by the
 * intent's payload is shown, a tip bar, and a side menu of the home entries that the page slides
 * away from.
 */
public class BaseActivity extends Activity {
	/**
	 * Container that page views are added to; subclasses clear it after super.onCreate and add
	 * their own view.
	 */
	public LayoutRelative mainLayout;
	public TextView titleText;
	public TextView tipView;
	public ImageLoader imageLoader;
	public Bitmap defaultImage;
	/**
	 * Pixel width of the default display at creation. It sets the open menu width to two thirds of
	 * the screen, and MapCardActivity uses it to size images.
	 */
	public int screenWidth;
	public ActionItem actionItem;
	public InnerItem innerItem;
	/**
	 * Intent extras copied in onCreate; each is 0 or null when its extra is absent.
	 */
	public int zid;
	public int actionId;
	public String sourceId;
	public String actionParam;
	public int shareType;
	/**
	 * Hooks that page views may set. Each lifecycle override below calls its hook only when it is
	 * non-null, and a later assignment replaces an earlier one, so only one listener of each kind
	 * is held at a time.
	 */
	public ActionCallback resumeCallback;
	public ActivityResultCallback activityResultCallback;
	public BackListener backListener;
	public FormSaver formSaver;
	public ContentShowMenuHelper menuHelper;
	public BackKeyListener backKeyListener;
	public CListMapLifecycle pauseHandler;
	public CListMapStateRestorer stateRestorer;
	public MapDestroyListener destroyListener;
	/**
	 * The layout that is translated sideways to uncover menuList beneath it.
	 */
	private LinearLayout page;
	private LinearLayout menuList;
	private LinearLayout titleRight;
	/**
	 * The same list object as main.homeItems, not a copy, so the selected flags written in
	 * selectItem land on the shared items.
	 */
	private ArrayList menuItems;
	/**
	 * Changed only through setMoving. While it is true, the menu button and page touches do not
	 * start another slide.
	 */
	private boolean moving;
	/**
	 * Current translation of page in pixels: 0 means the menu is closed, and any positive value
	 * means it is at least partly open.
	 */
	private int menuOffset;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering before setContentView makes this activity MyApplication.currentContext and
		// adds it to the list that exitAll finishes.
		MyApplication.instance.addActivity(this);
		setContentView(R.layout.base);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		imageLoader = new ImageLoader(this);
		defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		page = (LinearLayout) findViewById(R.id.base_page);
		menuList = (LinearLayout) findViewById(R.id.base_menu_list);
		titleRight = (LinearLayout) findViewById(R.id.base_title_right);
		titleText = (TextView) findViewById(R.id.base_title);
		tipView = (TextView) findViewById(R.id.base_tip);
		mainLayout = (LayoutRelative) findViewById(R.id.base_main);
		mainLayout.setOndispatchTouchEvent(new ActivityTouchListener(this));
		mainLayout.setOnTouchListener(new ScreenTouchListener(this));
		tipView.setOnClickListener(new HideOnClickListener(this));
		// The tip bar hides itself 5000 ms after creation unless a touch or a click hides it
		// sooner.
		tipView.postDelayed(new HideViewRunnable(this), 5000);
		findViewById(R.id.base_menu_button).setOnClickListener(new MenuButtonListener());

		Intent intent = getIntent();
		actionItem = (ActionItem) intent.getSerializableExtra("ActionItem");
		innerItem = (InnerItem) intent.getSerializableExtra("InnerItem");
		zid = intent.getIntExtra("ZID", 0);
		actionId = intent.getIntExtra("ActionID", 0);
		sourceId = intent.getStringExtra("SourceID");
		actionParam = intent.getStringExtra("ActionParam");
		shareType = intent.getIntExtra("ShareType", 0);
		// With no ActionItem extra, the title keeps the layout's default text.
		if (actionItem != null)
			setTitleBar(actionItem.title, null);

		menuItems = main.homeItems;
		// Adds one row per home item, in list order, so child i of menuList always matches
		// menuItems index i; selectItem depends on this. The index is also bound into each row's
		// click listener.
		for (int i = 0; i < menuItems.size(); i++) {
			TitledItemView row = new TitledItemView(this, this);
			row.titleText.setText(((ActionItem) menuItems.get(i)).title);
			row.setOnClickListener(new ActivityIndexClickListener(this, i));
			menuList.addView(row);
			// Tapping the title reopens the menu entry with the same actionId as this page. If
			// several entries share that actionId, the last one wins, because setOnClickListener
			// replaces the earlier listener.
			if (actionItem != null && ((ActionItem) menuItems.get(i)).actionId == actionItem.actionId)
				titleText.setOnClickListener(new ActivityPageClickListener(this, i));
		}
		// These checks are independent, not an else-if chain. Each match adds a child, and later
		// children of mainLayout are drawn above earlier ones.
		if (actionItem != null && actionItem.actionType == 250)
			mainLayout.addView(new WeShopAroundView(this, actionItem),
					new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (intent.hasExtra("ShopDetail"))
			mainLayout.addView(new WeShopAroundDetailView(this, (ShopDetail) intent.getSerializableExtra("ShopDetail")),
					new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (actionItem != null && actionItem.actionType == 252)
			mainLayout.addView(new CListMapView(this, actionItem),
					new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (actionItem != null && actionItem.actionType == 253)
			mainLayout.addView(new CShakeView(this, actionItem),
					new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (intent.hasExtra("UserInfo")) {
			WeShopUserInfoView view = new WeShopUserInfoView(this);
			view.showUserInfo(this, (UserInfoResult) intent.getSerializableExtra("UserInfo"), intent.getStringExtra("PlusParams"));
			// Added without layout parameters, so mainLayout's defaults apply here and at the
			// personal-center and login views, unlike the views that are given MATCH_PARENT.
			mainLayout.addView(view);
		}
		if (intent.hasExtra("HomePage")) {
			WeShopPersonalCenterView view = new WeShopPersonalCenterView(this);
			view.setData(this, actionItem, (HomePageResult) intent.getSerializableExtra("HomePage"));
			mainLayout.addView(view);
		}
		if (actionItem != null && actionItem.actionType == 261)
			mainLayout.addView(new WeShopLoginView(this));
		if (intent.hasExtra("useCouponList")) {
			MListView view = new MListView(this);
			view.setData(this, actionItem, (CouponListResult) intent.getSerializableExtra("useCouponList"));
			mainLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		if (intent.hasExtra("FriendDynamicList")) {
			WeShopFriendDynamicView view = new WeShopFriendDynamicView(this);
			view.setData(this, (FriendDynamicPage) intent.getSerializableExtra("FriendDynamicList"));
			mainLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		if (actionItem != null && actionItem.actionType == 18) {
			WeShopMessageHistroyListView view = new WeShopMessageHistroyListView(this);
			view.setData(this, actionItem);
			mainLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		if (intent.hasExtra("ShopHomeIndex")) {
			WeShopShopHomeView view = new WeShopShopHomeView(this);
			view.bind(this, actionItem, (ShopHomeResult) intent.getSerializableExtra("ShopHomeIndex"));
			mainLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		if (intent.hasExtra("DetailInfo")) {
			WeShopDetailPageView view = new WeShopDetailPageView(this);
			view.bind(this, actionItem, (DetailInfo) intent.getSerializableExtra("DetailInfo"));
			mainLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		if (actionItem != null && actionItem.actionType == 241) {
			WeShopCommentListView view = new WeShopCommentListView(this);
			view.bind(this, actionItem);
			mainLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		if (actionItem != null && actionItem.actionType == 242) {
			WeShopEvaluationView view = new WeShopEvaluationView(this);
			view.bind(this, actionItem);
			mainLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		if (actionItem != null && actionItem.actionType == 200007) {
			WeShopAlbumView view = new WeShopAlbumView(this);
			view.bind(this, intent);
			mainLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		if (intent.hasExtra("ApiFormShowList")) {
			ActionView view = new ActionView(this);
			view.setup(this, actionItem, (ActionResult) intent.getSerializableExtra("ApiFormShowList"), shareType);
			mainLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		if (actionItem != null && actionItem.actionType == 301)
			mainLayout.addView(new ModulePageView(this, actionItem),
					new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (actionItem != null && actionItem.actionType == 302)
			mainLayout.addView(new CListGridView(this, actionItem),
					new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (actionItem != null && actionItem.actionType == 303)
			mainLayout.addView(new CListView(this, actionItem),
					new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (actionItem != null && actionItem.actionType == 304)
			mainLayout.addView(new ContentShowView(this, actionItem),
					new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// A cart extra shows the order-cart view only when actionType is 701; any other action, or
		// a null actionItem, shows the plain cart view.
		if (intent.hasExtra("ShopCartListInfo")) {
			ShopCartResult cart = (ShopCartResult) intent.getSerializableExtra("ShopCartListInfo");
			if (actionItem != null && actionItem.actionType == 701) {
				WeShopOrderCartView view = new WeShopOrderCartView(this);
				view.setData(this, cart);
				mainLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			} else {
				WeShopCartView view = new WeShopCartView(this);
				view.setData(this, cart);
				mainLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
		}
		if (intent.hasExtra("WsOrderInfo")) {
			WeShopOrderSubmitView view = new WeShopOrderSubmitView(this);
			view.setData(this, (OrderSubmitResult) intent.getSerializableExtra("WsOrderInfo"));
			mainLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		if (intent.hasExtra("Order")) {
			WeShopMyOrderView view = new WeShopMyOrderView(this);
			view.setData(this, (OrderData) intent.getSerializableExtra("Order"), intent.getStringExtra("hintStr"), actionParam);
			mainLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		if (intent.hasExtra("OrderDetailInfo")) {
			WeShopOrderDetailPage view = new WeShopOrderDetailPage(this);
			view.setData(this, (OrderDetailResult) intent.getSerializableExtra("OrderDetailInfo"));
			mainLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		if (intent.hasExtra("LogisticInfo")) {
			WeShopLogisticView view = new WeShopLogisticView(this);
			view.setData(this, (LogisticInfo) intent.getSerializableExtra("LogisticInfo"));
			mainLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		if (intent.hasExtra("buyok")) {
			WeShopFinishView view = new WeShopFinishView(this);
			view.setData(this);
			mainLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		// Both action types share one view, and the boolean tells it which one applies. When the
		// ReceiverInfo extra is absent, getSerializableExtra yields null.
		if (actionItem != null && (actionItem.actionType == 210 || actionItem.actionType == 211)) {
			WeShopReceiverView view = new WeShopReceiverView(this);
			view.setData(this, (DefaultReceiver) intent.getSerializableExtra("ReceiverInfo"), actionItem.actionType == 211);
			mainLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * Shows the title, and rightView at the right of the title bar when one is given.
	 */
	public void setTitleBar(String title, View rightView) {
		titleText.setText(title);
		// Only one right-hand view is kept at a time, so passing null just clears the right side.
		titleRight.removeAllViews();
		if (rightView != null)
			titleRight.addView(rightView);
	}

	/**
	 * Marks the menu entry at index, slides the page back over the menu and opens the entry.
	 */
	public void selectItem(int index, boolean animate) {
		// Sets the selected state on both the model item and its row. For example, index 2 of four
		// entries selects entry 2 and clears entries 0, 1 and 3.
		for (int i = 0; i < menuItems.size(); i++) {
			((ActionItem) menuItems.get(i)).selected = i == index;
			menuList.getChildAt(i).setSelected(i == index);
		}
		// The menu is closed before the entry is launched. The launch gets this page's innerItem,
		// not one taken from the entry.
		slideMenu(false, animate);
		ActionLauncher.launch(this, (ActionItem) menuItems.get(index), innerItem);
	}

	private boolean isMenuOpen() {
		return menuOffset > 0;
	}

	/**
	 * A touch on the page while the menu is open closes the menu.
	 */
	public void handleTouch() {
		// The moving check stops a touch from starting a second animation while one is still
		// running.
		if (isMenuOpen() && !moving)
			slideMenu(false, true);
	}

	/**
	 * The first touch on the page dismisses the tip.
	 */
	public void onScreenTouched() {
		// Hiding is posted rather than done inline, so it runs after the current touch has been
		// dispatched.
		if (tipView.getVisibility() == View.VISIBLE)
			tipView.post(new HideViewRunnable(this));
	}

	private void slideMenu(boolean open, boolean animate) {
		// Computes the distance still needed to reach the target offset. Example: with screenWidth
		// 720 and the menu closed, opening gives 480 - 0 = 480; closing from 480 gives -480. A
		// call that is already at its target gives 0 and returns early.
		int distance = open ? screenWidth * 2 / 3 - menuOffset : -menuOffset;
		if (distance == 0)
			return;
		if (animate)
			new BaseActivityProgressTask(this).execute(new Integer[] { Math.abs(distance), distance > 0 ? 20 : -20 });
		else
			moveBy(this, distance);
	}

	public static void setMoving(BaseActivity activity, boolean moving) {
		activity.moving = moving;
	}

	public static void moveBy(BaseActivity activity, int distance) {
		// Offsets add up, and the translation is always set to the absolute total, so a series of
		// steps ends exactly where the sum of the steps lands.
		activity.menuOffset += distance;
		activity.page.setTranslationX(activity.menuOffset);
	}

	/**
	 * A page of a grid has been shown: the server's message for it goes in the tip bar.
	 */
	public void onResultLoaded(GridResult result) {
		// An empty message leaves the tip bar's text and visibility as they were.
		if (!result.status.message.equals("")) {
			tipView.setText(result.status.message);
			tipView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (formSaver != null)
			formSaver.saveState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (stateRestorer != null)
			stateRestorer.restoreState(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (pauseHandler != null)
			pauseHandler.pause();
	}

	@Override
	protected void onDestroy() {
		// The page's listener runs before super.onDestroy, while the activity's views still exist.
		if (destroyListener != null)
			destroyListener.onDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (menuHelper != null)
			menuHelper.updateMenu(menu);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The app-wide context follows whichever BaseActivity resumed last, not only the last one
		// created.
		MyApplication.currentContext = this;
		if (resumeCallback != null)
			resumeCallback.onComplete();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (activityResultCallback != null)
			activityResultCallback.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The listener only observes the key. The return value still comes from super, so the
		// listener cannot consume the key.
		if (backKeyListener != null)
			backKeyListener.onKeyDown(keyCode);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// Back is handled in priority order: an open menu closes first, then a page's backListener
		// replaces the default, and only with neither does the activity finish normally.
		if (isMenuOpen())
			slideMenu(false, true);
		else if (backListener != null)
			backListener.onBack();
		else
			super.onBackPressed();
	}

	private final class MenuButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			// Toggles the menu with animation, and ignores presses while a slide is in progress.
			if (!moving)
				slideMenu(!isMenuOpen(), true);
		}
	}
}
