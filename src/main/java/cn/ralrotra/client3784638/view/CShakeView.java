/*
 * Inflates the shake layout and waits for a shake; each shake starts loadTask on a new thread.
 * showResult runs on the handler's thread and shows the first returned shop's title and picture,
 * or runs ShakeErrorDialog. It then listens again through the controller while the view is still
 * attached. Detaching from the window stops the ShakeListener.
 */
package cn.ralrotra.client3784638.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CShakeController;
import unnamed.GridResult;
import unnamed.ShakeErrorDialog;
import unnamed.ShakeItemHolder;
import unnamed.ShakeListener;
import unnamed.ShopItem;

/**
 * Shake the phone to find a shop: the server picks one, it shows under the hint, and a tap opens it.
 */
public class CShakeView extends LinearLayout {
	private BaseActivity activity;
	private ShopItem shopItem;
	private ShakeItemHolder holder;
	private View itemView;
	private Handler handler = new Handler();
	private CShakeController controller = new CShakeController(this);
	private ShakeListener shakeListener;

	private Runnable loadTask = new Runnable() {
		public void run() {
			GridResult loaded = null;
			try {
				loaded = ApiClient.shakeShop(activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			final GridResult found = loaded;
			handler.post(new Runnable() {
				public void run() {
					showResult(found);
				}
			});
		}
	};

	public CShakeView(BaseActivity activity, ActionItem actionItem) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		inflate(activity, R.layout.shake_view, this);
		itemView = findViewById(R.id.shake_item);
		holder = new ShakeItemHolder(this, itemView);
		// A shake reported by the listener is what starts a fetch.
		shakeListener = new ShakeListener(activity, new Runnable() {
			public void run() {
				new Thread(loadTask).start();
			}
		});
		activity.setTitleBar(actionItem.title, null);
		controller.listenForShake();
	}

	private void showResult(GridResult found) {
		// No result, a failed status and an empty list all lead to the same error dialog.
		if (found == null || !found.status.success || found.shopItems.size() == 0) {
			new ShakeErrorDialog(this).run();
		} else {
			shopItem = (ShopItem) found.shopItems.get(0);
			holder.titleText.setText(shopItem.title);
			activity.imageLoader.loadImage(activity, ApiClient.resolveImageUrl(activity, shopItem.imageUrl, 0, 0),
					holder.image, activity.defaultImage, 0, 0, null, 0);
			itemView.setVisibility(VISIBLE);
		}
		// Listening is re-armed only while the view is attached, so a view that has left the
		// screen, whose listener onDetachedFromWindow stopped, does not start listening again.
		if (isAttachedToWindow())
			controller.listenForShake();
	}

	/**
	 * A screen that went away stops listening for shakes.
	 */
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		shakeListener.stop();
	}

	public static Context context(CShakeView v) {
		return v.activity;
	}

	public static ShopItem shopItem(CShakeView v) {
		return v.shopItem;
	}

	public static ShakeListener getShakeListener(CShakeView v) {
		return v.shakeListener;
	}
}
