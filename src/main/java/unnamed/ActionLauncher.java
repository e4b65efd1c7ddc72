/*
 * Turns an action item into a screen. launch uses no extra parameters and no container.
 * launchWithMode logs the item, picks a display mode and builds full-size layout params, then
 * switches on actionType. Some types hand the item to an AsyncTask loader along with the mode,
 * container and params. Others start an activity directly with the item as an extra, and unknown
 * types show an error dialog. showError builds an alert; when the status carries actions, they are
 * listed and a pick launches the chosen one through launch.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import cn.ralrotra.client3784638.HtmlModeActivity;
import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.ImageViewDialogActivity;
import cn.ralrotra.client3784638.MediaPlayerActivity;
import cn.ralrotra.client3784638.MyCouponActivity;
import cn.ralrotra.client3784638.OptionListActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.UserInfoActivity;
import cn.ralrotra.client3784638.component.LayoutRelative;

/**
 * Opens what an action item stands for: its type picks the loader task or activity.
 */
public final class ActionLauncher {
	/**
	 * With no container, the mode ends up as 1 from a BaseActivity and 0 from any other context.
	 */
	public static void launch(Context context, ActionItem item, InnerItem innerItem) {
		launchWithMode(context, item, "", innerItem, null);
	}

	/**
	 * plusParams goes with the request; with a container the page is shown inside it instead of
	 * in a new screen.
	 */
	public static void launchWithMode(Context context, ActionItem item, String plusParams,
			InnerItem innerItem, LayoutRelative container) {
		ApiClient.log("ActionLauncher", "type:" + item.actionType + " param:" + item.actionParam);
		// A loader task opens its page in a new screen (0), in one whose result comes back to the
		// calling BaseActivity (1), or inside the container (-1).
		int mode = container != null ? -1 : context instanceof BaseActivity ? 1 : 0;
		// Passed to the loader tasks; ActionItemTask sets these params on the view it adds in
		// container mode.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Cases that return have handed off to a task; cases that break started an activity
		// themselves. Either way the method ends.
		switch (item.actionType) {
		case 13:
			new FriendDynamicTask(context, item, mode, innerItem, container, params).execute();
			return;
		case 16: {
			Intent intent = new Intent(context, MyCouponActivity.class);
			intent.putExtra("ActionItem", item);
			// The parameter is also sent on its own, besides being inside the item.
			intent.putExtra("ActionParam", item.actionParam);
			context.startActivity(intent);
			break;
		}
		case 17:
			new CouponListTask(context, item, mode, innerItem, container, params).execute();
			return;
		case 700:
		case 701:
			new ShopCartTask(context, item, mode, innerItem, container, params).execute();
			return;
		case 230:
			new OrderSubmitTask(context, item, mode, innerItem, container, params).execute();
			return;
		case 702:
			new MyOrderTask(context, item, mode, innerItem, container, params).execute();
			return;
		case 703:
			new OrderDetailTask(context, item, mode, innerItem, container, params).execute();
			return;
		case 704:
			new LogisticTask(context, item, mode, innerItem, container, params).execute();
			return;
		case 705:
			// PayTask gets no mode or container, so payment always runs the same way.
			new PayTask(context, item).execute();
			return;
		case 210:
		case 211:
		case 200003: {
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("ActionItem", item);
			// Only type 200003 adds the buyok flag; types 210 and 211 open the same screen without
			// it.
			if (item.actionType == 200003)
				intent.putExtra("buyok", true);
			context.startActivity(intent);
			break;
		}
		case 10:
		case 270: {
			WebModeInfo info = new WebModeInfo();
			// Type 10 takes the address from sourceId, and type 270 takes it from actionParam.
			info.url = item.actionType == 10 ? item.sourceId : item.actionParam;
			// A relative path gets the server address in front, with a slash added only when
			// missing, so "news/1.html" and "/news/1.html" both become the server address followed
			// by "/news/1.html".
			if (!info.url.startsWith("http://") && !info.url.startsWith("https://"))
				info.url = UrlConfig.getServerUrl(context, "") + (info.url.startsWith("/") ? "" : "/")
						+ info.url;
			info.showToolbar = true;
			Intent intent = new Intent(context, HtmlModeActivity.class);
			intent.putExtra("WebModeInfo", info);
			// The ad extra is added only when the item has an icon; items parsed from JSON without
			// AdIcon hold "".
			if (!item.adIcon.equals("")) {
				AdvInfo ad = new AdvInfo();
				ad.iconUrl = ApiClient.resolveImageUrl(context, item.adIcon, 0, 0);
				ad.items = item.adItems;
				intent.putExtra("advInfo", ad);
			}
			context.startActivity(intent);
			break;
		}
		case 275: {
			Intent intent = new Intent(context, ImageViewDialogActivity.class);
			intent.putExtra("SourceID", item.sourceId);
			context.startActivity(intent);
			break;
		}
		case 281:
			new ShopHomeLoadTask(context, item, mode, innerItem, container, params).execute();
			return;
		case 240:
			// ContentLoadTask takes no mode or container, so type 240 never shows inside a
			// container.
			new ContentLoadTask(context, item, innerItem, plusParams).execute();
			return;
		case 18:
		case 241:
		case 242:
		case 200007: {
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("ActionItem", item);
			context.startActivity(intent);
			break;
		}
		case 260:
			new OpenActivityTask(context, item, plusParams, mode, innerItem, container, params).execute();
			return;
		case 200009:
			new OpenDetailTask(context, item, mode, innerItem, container, params).execute();
			return;
		case 261: {
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("ActionItem", item);
			context.startActivity(intent);
			break;
		}
		case 262: {
			Intent intent = new Intent(context, UserInfoActivity.class);
			intent.putExtra("ActionItem", item);
			context.startActivity(intent);
			break;
		}
		case 300:
			new ActionLaunchTask(context, item, plusParams, 0, mode, innerItem, container, params).execute();
			return;
		case 301:
		case 302:
		case 303:
		case 304: {
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("ActionItem", item);
			intent.putExtra("InnerItem", innerItem);
			context.startActivity(intent);
			break;
		}
		case 305: {
			Intent intent = new Intent(context, MediaPlayerActivity.class);
			intent.putExtra("VideoUrl", ApiClient.resolveImageUrl(context, item.actionParam, 0, 0));
			context.startActivity(intent);
			break;
		}
		case 251:
			// sourceId must be a decimal integer, or parseInt throws before any task starts.
			new ActionItemTask(context, item, mode, Integer.parseInt(item.sourceId), innerItem, container, params)
					.execute();
			return;
		case 250:
		case 252:
		case 253: {
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("ActionItem", item);
			context.startActivity(intent);
			break;
		}
		case 290:
			context.startActivity(new Intent(context, OptionListActivity.class));
			break;
		default:
			// Any unknown type ends here; context is cast to Activity for the dialog.
			showError((Activity) context, context.getString(R.string.action_runnterror), null);
		}
	}

	public static void showError(Activity activity, String message, ListResult status) {
		// No OK listener, so OK just closes the dialog.
		showError(activity, message, status, null);
	}

	/**
	 * With actions in the status, the message heads a list of them; a pick launches that action.
	 * ok listens to the OK button.
	 */
	public static void showError(final Activity activity, String message, final ListResult status,
			DialogInterface.OnClickListener ok) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(R.drawable.icon)
				.setPositiveButton(R.string.ok, ok);
		// A null status counts the same as one with no actions.
		int count = status == null ? 0 : status.actionItems.size();
		if (count == 0) {
			builder.setTitle(R.string.alert).setMessage(message).show();
			return;
		}
		// Titles keep the order of actionItems, so the picked index is also the list index used
		// below.
		CharSequence[] items = new CharSequence[count];
		for (int i = 0; i < count; i++)
			items[i] = ((ActionItem) status.actionItems.get(i)).title;
		builder.setTitle(message).setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Launched with no inner item; the list dialog closes on the pick, as AlertDialog
				// item lists do.
				launch(activity, (ActionItem) status.actionItems.get(which), null);
			}
		}).show();
	}
}
