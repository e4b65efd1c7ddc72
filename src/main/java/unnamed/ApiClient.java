/*
 * Static helpers that build request URLs for the app's server and turn each JSON reply into a
 * typed result. Every URL starts with UrlConfig.getServerUrl (item.host for action calls, an empty
 * host otherwise), then adds the page name with UrlConfig.pageExtension and its query, and ends
 * with UrlConfig.getCommonParams. HttpClient.request fetches it with a cache time and a use-cache
 * flag, plus a last flag that only the comment, evaluation and user-action posts set to true. The
 * request methods declare Exception and let failures through; handleUrl and BuyNowSubmitTask make
 * their own requests off the UI thread. The analytics methods only log, through the shared
 * sessionStarts map.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;

import cn.ralrotra.client3784638.R;

/**
 * The app's calls to its server, with logging, the app's own page analytics (analytics_mode "2")
 * and the dialogs the calls show.
 */
public final class ApiClient {
	/**
	 * Maps an activity's full class name to the time of its last resumeAnalytics. pauseAnalytics
	 * removes the entry, so a pause without a resume logs nothing.
	 */
	private static final HashMap sessionStarts = new HashMap();

	public static void log(String tag, String message) {
		// String.valueOf makes a null message log as "null" instead of reaching Log.d as null.
		Log.d(tag, String.valueOf(message));
	}

	/** A file's content in Base64, as the app uploads pictures and files. */
	public static String encodeFile(String path) throws IOException {
		File file = new File(path);
		// The whole file is read into one array sized by file.length() cast to int, so it must fit
		// in memory and under Integer.MAX_VALUE bytes.
		byte[] data = new byte[(int) file.length()];
		FileInputStream in = new FileInputStream(file);
		try {
			// read may return fewer bytes than asked, so the loop repeats until the buffer is full
			// or the stream ends; a file that shrinks meanwhile leaves zero bytes at the end.
			for (int n = 0, r; n < data.length && (r = in.read(data, n, data.length - n)) > 0;)
				n += r;
		} finally {
			in.close();
		}
		// NO_WRAP keeps the Base64 on one line, with no line breaks inserted.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static void initAnalytics(Activity activity) {
		// Only logs the activity's simple class name.
		log("Analytics", "init:" + activity.getClass().getSimpleName());
	}

	public static void resumeAnalytics(Activity activity) {
		// Because the key is the class name, two instances of one activity share an entry, and the
		// later resume overwrites the earlier time.
		sessionStarts.put(activity.getClass().getName(), Long.valueOf(System.currentTimeMillis()));
	}

	/**
	 * Logs how long the page was shown since the matching resumeAnalytics.
	 */
	public static void pauseAnalytics(Activity activity) {
		// For example, a resume at 1000 ms and a pause at 4500 ms logs the simple name followed by
		// ":3500ms".
		Long start = (Long) sessionStarts.remove(activity.getClass().getName());
		if (start != null)
			log("Analytics", activity.getClass().getSimpleName() + ":"
					+ (System.currentTimeMillis() - start.longValue()) + "ms");
	}

	/**
	 * A path without a scheme is served by the app's server; width and height ask for a picture of
	 * that size.
	 */
	public static String resolveImageUrl(Context context, String url, int width, int height) {
		// Null, empty and absolute http or https URLs come back unchanged, without any size query.
		if (url == null || url.equals("") || url.startsWith("http://") || url.startsWith("https://"))
			return url;
		// For example, "img/a.jpg" with width 100 and height 80 becomes the server URL +
		// "/img/a.jpg?w=100&h=80"; a leading slash is not doubled. The size query is added only
		// when width is positive.
		return UrlConfig.getServerUrl(context, "") + (url.startsWith("/") ? "" : "/") + url
				+ (width > 0 ? "?w=" + width + "&h=" + height : "");
	}

	/**
	 * One page of the comments at url, which already holds the query of the list.
	 */
	public static CommentListResult getCommentList(Context context, String url, int page, int pageSize)
			throws Exception {
		return new CommentListResult(HttpClient.request(context, url + "&CurrentPage=" + page + "&PageSize="
				+ pageSize + UrlConfig.getCommonParams(context), 0, false, false));
	}

	public static CommentPostResult postComment(Context context, long userId, String content, long replyUid,
			long replyId, long objectId, String picIds, String params) throws Exception {
		// postComment and submitEvaluation send the same URL and differ only in the result class
		// that parses the reply.
		return new CommentPostResult(HttpClient.request(context,
				commentAddUrl(context, userId, content, replyUid, replyId, objectId, picIds, params), 0, false, true));
	}

	/**
	 * Posts an evaluation as a comment with pictures; params names what is evaluated.
	 */
	public static SubmitResult submitEvaluation(Context context, long userId, String content, long replyUid,
			long replyId, long objectId, String picIds, String params) throws Exception {
		return new SubmitResult(HttpClient.request(context,
				commentAddUrl(context, userId, content, replyUid, replyId, objectId, picIds, params), 0, false, true));
	}

	/**
	 * content and picIds are URL-encoded and must not be null. params is appended raw after "&"
	 * unless it is empty, and it must not be null because equals is called on it.
	 */
	private static String commentAddUrl(Context context, long userId, String content, long replyUid, long replyId,
			long objectId, String picIds, String params) {
		return UrlConfig.getServerUrl(context, "") + "/weshop/comment/WsCommentAdd." + UrlConfig.pageExtension
				+ "?UserID=" + userId + "&Content=" + URLEncoder.encode(content) + "&ReplyUid=" + replyUid
				+ "&ReplyID=" + replyId + "&ObjectID=" + objectId + "&PicIds=" + URLEncoder.encode(picIds)
				+ (params.equals("") ? "" : "&" + params) + UrlConfig.getCommonParams(context);
	}

	/**
	 * Deletes the signed-in user's comment.
	 */
	public static ListResult deleteComment(Context context, long commentId) throws Exception {
		// Only the reply's StatusInfo is kept, as a ListResult.
		return new ListResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "")
				+ "/weshop/comment/WsCommentDel." + UrlConfig.pageExtension + "?CommentID=" + commentId
				+ UrlConfig.getCommonParams(context), 0, false, false).getJsonField("StatusInfo"));
	}

	/**
	 * The one OK button has no listener, so it only closes the dialog.
	 */
	public static void showAlert(Activity activity, String title, String message, int icon) {
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.ok, null).show();
	}

	public static ProgressDialog showProgress(Context context, String title, String message,
			boolean cancelable) {
		// indeterminate is passed as true, so the dialog shows a spinner, not a progress bar.
		return ProgressDialog.show(context, title, message, true, cancelable);
	}

	public static UserInfoResult fetchUserInfo(Context context) throws Exception {
		return new UserInfoResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "")
				+ "/passport/UserInfo." + UrlConfig.pageExtension + "?" + UrlConfig.getCommonParams(context), 0,
				false, false));
	}

	/**
	 * A user's home page; params names the user ("&hpUid=..").
	 */
	public static HomePageResult getHomePage(Context context, String params, int currentPage, int pageSize)
			throws Exception {
		// params is appended as it is, so it must bring its own leading "&".
		return new HomePageResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "")
				+ "/weshop/user/WsUserHomePage." + UrlConfig.pageExtension + "?CurrentPage=" + currentPage
				+ "&PageSize=" + pageSize + params + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * The signed-in user likes the user with the id.
	 */
	public static ApiResponse postUserAction(Context context, int id) throws Exception {
		// The id goes into hpUid, the same parameter that getHomePage receives through params.
		return new ApiResponse(HttpClient.request(context, UrlConfig.getServerUrl(context, "")
				+ "/weshop/user/WsUserAction." + UrlConfig.pageExtension + "?hpUid=" + id
				+ UrlConfig.getCommonParams(context), 0, false, true));
	}

	/**
	 * The person detail page at requestUrl; the reply's title goes to pageInfo.
	 */
	public static PersonDetail loadPersonDetail(Context context, String requestUrl, int itemId, String keyword,
			String params, int currentPage, int cacheTime, String orderBy, String orderType, int pageSize,
			PersonDetail.PageInfo pageInfo, boolean useCache) throws Exception {
		// Unlike the other calls, the caller chooses both the cache time and whether the cache is
		// used. keyword, orderBy and orderType are encoded and must not be null; params is
		// appended raw.
		JsonReply reply = HttpClient.request(context, UrlConfig.getServerUrl(context, "") + requestUrl + "."
				+ UrlConfig.pageExtension + "?ItemID=" + itemId + "&Keyword=" + URLEncoder.encode(keyword)
				+ "&OrderBy=" + URLEncoder.encode(orderBy) + "&OrderType=" + URLEncoder.encode(orderType)
				+ "&CurrentPage=" + currentPage + "&PageSize=" + pageSize + params
				+ UrlConfig.getCommonParams(context), cacheTime, useCache, false);
		// A reply without Title keeps the title pageInfo already had.
		pageInfo.title = reply.optString("Title", pageInfo.title);
		return new PersonDetail(reply);
	}

	/**
	 * The user's coupons that param selects, e.g. "ShopID=1" or "ft=-2".
	 */
	public static CouponListResult getCouponList(Context context, String param, int currentPage, int pageSize)
			throws Exception {
		// param follows "?" directly, so it carries no leading "&"; the same holds for
		// getOrderList, getOrderDetail, getLogisticInfo and getShopMap.
		return new CouponListResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "")
				+ "/weshop/coupon/wsusercouponlist." + UrlConfig.pageExtension + "?" + param + "&CurrentPage="
				+ currentPage + "&PageSize=" + pageSize + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/**
	 * A page of what the user's friends posted and shared, newest first.
	 */
	public static FriendDynamicPage getFriendDynamics(Context context, int currentPage, int pageSize)
			throws Exception {
		return new FriendDynamicPage(HttpClient.request(context, UrlConfig.getServerUrl(context, "")
				+ "/weshop/user/WsFriendDynamicList." + UrlConfig.pageExtension + "?CurrentPage=" + currentPage
				+ "&PageSize=" + pageSize + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/**
	 * The signed-in user's cart, priced by the server.
	 */
	public static ShopCartResult getShopCart(Context context) throws Exception {
		return new ShopCartResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "")
				+ "/weshop/order/WsShopCartList." + UrlConfig.pageExtension + "?" + UrlConfig.getCommonParams(context), 0,
				false, false));
	}

	/**
	 * The signed-in user's receivers, the default one first.
	 */
	public static DefaultReceiver fetchDefaultReceiver(Context context) throws Exception {
		return new DefaultReceiver(HttpClient.request(context, UrlConfig.getServerUrl(context, "")
				+ "/weshop/user/WsReceiverList." + UrlConfig.pageExtension + "?" + UrlConfig.getCommonParams(context), 0,
				false, false));
	}

	/**
	 * A page of the signed-in user's orders; param selects them by state, e.g. "Status=5".
	 */
	public static OrderListResult getOrderList(Context context, String param, int pageSize, int currentPage)
			throws Exception {
		// Here pageSize comes before currentPage in the argument list, the reverse of
		// getCouponList.
		return new OrderListResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "")
				+ "/weshop/order/WsOrderList." + UrlConfig.pageExtension + "?" + param + "&PageSize=" + pageSize
				+ "&CurrentPage=" + currentPage + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * One of the signed-in user's orders; param names it, e.g. "OID=3".
	 */
	public static OrderDetailResult getOrderDetail(Context context, String param) throws Exception {
		return new OrderDetailResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "")
				+ "/weshop/order/WsOrderDetail." + UrlConfig.pageExtension + "?" + param
				+ UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * The logistics of an order's parcel; param names them, e.g. "OID=3&PackageID=1".
	 */
	public static LogisticInfo getLogisticInfo(Context context, String param) throws Exception {
		return new LogisticInfo(HttpClient.request(context, UrlConfig.getServerUrl(context, "")
				+ "/weshop/order/WsOrderLogistic." + UrlConfig.pageExtension + "?" + param
				+ UrlConfig.getCommonParams(context), 0, false, false));
	}

	public static void logError(String tag, String message, Throwable error) {
		// Logs at error level together with the throwable's stack trace; a null message is logged
		// as "null".
		Log.e(tag, String.valueOf(message), error);
	}

	/**
	 * The form of an action, with its fields and buttons.
	 */
	public static ActionResult loadForm(Context context, int zid, int actionId, String sourceId, String actionParam,
			ActionItem item, boolean useCache) throws Exception {
		// Uses the item's host and cache time. actionParam goes after the common parameters, so a
		// non-empty value needs its own leading "&".
		return new ActionResult(HttpClient.request(context, UrlConfig.getServerUrl(context, item.host)
				+ "/action/ApiFormShowList." + UrlConfig.pageExtension + "?ZID=" + zid + "&ActionID=" + actionId
				+ "&SourceID=" + sourceId + UrlConfig.getCommonParams(context) + actionParam, item.cacheTime, useCache,
				false));
	}

	public static ModuleData loadModule(Context context, int moduleId, String params) throws Exception {
		// params, like actionParam in loadForm, is appended last without encoding.
		return new ModuleData(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/action/ModulePage."
				+ UrlConfig.pageExtension + "?ModuleID=" + moduleId + UrlConfig.getCommonParams(context) + params, 0,
				false, false));
	}

	/**
	 * One page of the request's list, or of the photos under its photoId; a keyword narrows it.
	 */
	public static GridResult fetchList(Context context, GridRequest request, String keyword, int mode, int cacheTime,
			int page) throws Exception {
		ActionItem item = request.item;
		// The page size is fixed at 12. PhotoID is sent only for a positive photoId, Keyword only
		// for a non-empty keyword (which must not be null), and the cache is used only when
		// cacheTime > 0. For example, photoId 0, keyword "" and page 2 give "...&SourceID=" +
		// sourceId + "&CurrentPage=2&PageSize=12", then the common params and actionParam.
		return new GridResult(HttpClient.request(context, UrlConfig.getServerUrl(context, item.host)
				+ "/action/ListItems." + UrlConfig.pageExtension + "?ActionID=" + item.actionId + "&ZID=" + item.zid
				+ "&SourceID=" + item.sourceId + (request.photoId > 0 ? "&PhotoID=" + request.photoId : "")
				+ (keyword.equals("") ? "" : "&Keyword=" + URLEncoder.encode(keyword)) + "&CurrentPage=" + page
				+ "&PageSize=12" + UrlConfig.getCommonParams(context) + item.actionParam, cacheTime, cacheTime > 0, false));
	}

	/**
	 * What a link stands for. "actiongroup:N" names a group; "actionitems:N" also opens the
	 * group's first action once the server has sent it; anything else the web view loads itself.
	 */
	public static UrlAction handleUrl(final Context context, String url) {
		// url must not be null. The UrlAction is returned at once; for actionitems the server
		// fetch finishes later, on its own thread.
		UrlAction action = new UrlAction();
		if (url.startsWith("actiongroup:")) {
			action.type = UrlActionType.ACTIONGROUP;
			// Both prefixes are 12 characters long, so substring(12) keeps what follows the colon:
			// "actiongroup:7" gives the value "7".
			action.value = url.substring(12);
		} else if (url.startsWith("actionitems:")) {
			action.type = UrlActionType.ACTIONITEMS;
			action.value = url.substring(12);
			// The group id is URL-encoded here, unlike most ids in this class.
			final String request = UrlConfig.getServerUrl(context, "") + "/action/ActionItems."
					+ UrlConfig.pageExtension + "?GroupID=" + URLEncoder.encode(action.value)
					+ UrlConfig.getCommonParams(context);
			// Bound to the main looper, so the outcome is handled on the UI thread even though the
			// fetch runs on a new thread.
			final Handler handler = new Handler(Looper.getMainLooper());
			new Thread(new Runnable() {
				public void run() {
					ListResult status = null;
					try {
						// Any failure, including a reply that does not parse, leaves status null,
						// and that is reported with the error_server text.
						status = new ListResult(HttpClient.request(context, request, 0, false, false).getJsonField("StatusInfo"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Copied into a final local so that the posted Runnable can read it.
					final ListResult result = status;
					handler.post(new Runnable() {
						public void run() {
							// context is cast to Activity here, so an "actionitems:" URL needs an
							// Activity context. Only the first action item is launched.
							if (result == null)
								ActionLauncher.showError((Activity) context, context.getString(R.string.error_server), null);
							else if (!result.success || result.actionItems.size() == 0)
								ActionLauncher.showError((Activity) context, result.message, result);
							else
								ActionLauncher.launch(context, (ActionItem) result.actionItems.get(0), null);
						}
					});
				}
			}).start();
		} else {
			// Only passThrough is set; type and value keep their defaults.
			action.passThrough = true;
		}
		return action;
	}

	/**
	 * One page of the shops nearby in the district (0 for all) whose name or address holds the
	 * keyword, with the districts to choose from.
	 */
	public static AroundShopsResult getAroundShops(Context context, int districtId, String keyword, int currentPage,
			int pageSize) throws Exception {
		// keyword is encoded and must not be null; district 0 is sent as DistrictID=0.
		return new AroundShopsResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "")
				+ "/weshop/shop/WsAroundShopList." + UrlConfig.pageExtension + "?DistrictID=" + districtId
				+ "&Keyword=" + URLEncoder.encode(keyword) + "&CurrentPage=" + currentPage + "&PageSize=" + pageSize
				+ UrlConfig.getCommonParams(context), 0, false, false));
	}

	public static ShopDetail getShopDetail(Context context, int shopId) throws Exception {
		return new ShopDetail(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/shop/WsShopInfo."
				+ UrlConfig.pageExtension + "?ShopID=" + shopId + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * The shops that params ("DistrictID=..") selects, as entries with their place on the map.
	 */
	public static GridResult getShopMap(Context context, String params) throws Exception {
		return new GridResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/shop/WsShopMap."
				+ UrlConfig.pageExtension + "?" + params + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * The shop a shake finds, as the one entry of the result.
	 */
	public static GridResult shakeShop(Context context) throws Exception {
		return new GridResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/shop/WsShakeShop."
				+ UrlConfig.pageExtension + "?" + UrlConfig.getCommonParams(context), 0, false, false));
	}
}
