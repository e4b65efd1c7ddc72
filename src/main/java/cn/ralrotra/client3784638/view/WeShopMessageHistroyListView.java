/*
 * Pages through one conversation, starting from the newest page. setData marks the view as loading
 * and starts PageLoadTask on a new thread; it asks the server for page page + 1 of 20 and always
 * posts a PageShowTask to the handler. PageShowTask runs on the handler's thread: it clears the
 * loading flag and, on success, blanks the time of close neighbours, puts the page in front of the
 * messages, advances page and pageCount and creates or refreshes the adapter. Scrolling, the back
 * key, taps and sending are handled by listeners that share this state through the static
 * accessors.
 */
package cn.ralrotra.client3784638.view;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.component.MySendMessage;
import unnamed.ActionItem;
import unnamed.EmptyClickListener;
import unnamed.HttpClient;
import unnamed.JsonReply;
import unnamed.ListResult;
import unnamed.MessageAdapter;
import unnamed.MessageBackKeyListener;
import unnamed.MessageAppendTask;
import unnamed.MessageItem;
import unnamed.MessageScrollListener;
import unnamed.MessageSender;
import unnamed.UrlConfig;

/**
 * A conversation: its messages, the newest page first and older pages as the top row comes into
 * view, over the input bar that sends a new one.
 */
public class WeShopMessageHistroyListView extends LinearLayout {
	public MessageAdapter adapter;
	private BaseActivity activity;
	/**
	 * One object for the view's life; its query is filled in by setData and read by every page
	 * request.
	 */
	private Conversation conversation = new Conversation();
	private ListView listView;
	private MySendMessage inputBar;
	/**
	 * Each older page is inserted at index 0, so the list grows upward and its last row stays the
	 * newest message.
	 */
	private ArrayList messages = new ArrayList();
	/**
	 * Empty until the first successful page, then the time of that page's last item.
	 */
	private String lastTime = "";
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private Handler handler = new Handler();
	private Runnable loadTask = new PageLoadTask();
	/**
	 * Number of pages shown so far: 0 before the first reply, so the first request asks for
	 * CurrentPage=1.
	 */
	private int page;
	/**
	 * Stays 1 until a reply brings the real count.
	 */
	private int pageCount = 1;
	private boolean loading;

	/**
	 * query names the other side of the conversation in a request, e.g. "Osid=2".
	 */
	public static final class Conversation {
		public String query;
	}

	public WeShopMessageHistroyListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		listView = new ListView(context);
		listView.setDivider(null);
		addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		inputBar = new MySendMessage(context);
		addView(inputBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setData(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		conversation.query = item.actionParam;
		activity.backKeyListener = new MessageBackKeyListener(this);
		setOnClickListener(new EmptyClickListener(this));
		inputBar.setSendListener(new SendListener());
		// loading is set true before the thread starts and is cleared only inside PageShowTask.
		startLoading(this);
		new Thread(loadTask).start();
		// The scroll listener is attached after the first load has started.
		listView.setOnScrollListener(new MessageScrollListener(this));
	}

	public static BaseActivity getActivity(WeShopMessageHistroyListView view) {
		return view.activity;
	}

	public static Conversation getConversation(WeShopMessageHistroyListView view) {
		return view.conversation;
	}

	public static MySendMessage getInputBar(WeShopMessageHistroyListView view) {
		return view.inputBar;
	}

	public static ListView getListView(WeShopMessageHistroyListView view) {
		return view.listView;
	}

	public static ArrayList getMessages(WeShopMessageHistroyListView view) {
		return view.messages;
	}

	public static Handler getHandler(WeShopMessageHistroyListView view) {
		return view.handler;
	}

	public static String getLastTime(WeShopMessageHistroyListView view) {
		return view.lastTime;
	}

	public static void setLastTime(WeShopMessageHistroyListView view, String lastTime) {
		view.lastTime = lastTime;
	}

	public static SimpleDateFormat getDateFormat(WeShopMessageHistroyListView view) {
		return view.dateFormat;
	}

	public static int getPage(WeShopMessageHistroyListView view) {
		return view.page;
	}

	public static int getPageCount(WeShopMessageHistroyListView view) {
		return view.pageCount;
	}

	public static boolean isLoading(WeShopMessageHistroyListView view) {
		return view.loading;
	}

	public static void startLoading(WeShopMessageHistroyListView view) {
		view.loading = true;
	}

	public static Runnable getLoadTask(WeShopMessageHistroyListView view) {
		return view.loadTask;
	}

	public static void showMessage(WeShopMessageHistroyListView view, Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	private final class SendListener implements MySendMessage.OnSendListener {
		public void onSend() {
			new MessageSender(WeShopMessageHistroyListView.this).send();
		}
	}

	/**
	 * Asks for the page after the last one shown, i.e. the next older messages.
	 */
	private final class PageLoadTask implements Runnable {
		public void run() {
			ListResult status = null;
			ArrayList older = new ArrayList();
			// Defaults to the current count, so a failed request leaves pageCount as it was.
			int count = pageCount;
			try {
				// With page at 2, this asks for CurrentPage=3&PageSize=20 after the conversation
				// query.
				JsonReply reply = HttpClient.request(activity, UrlConfig.getServerUrl(activity, "")
						+ "/weshop/user/WsMsgList." + UrlConfig.pageExtension + "?" + conversation.query
						+ "&CurrentPage=" + (page + 1) + "&PageSize=20" + UrlConfig.getCommonParams(activity), 0,
						true, false);
				// If the request throws, status stays null and PageShowTask reports a server
				// error.
				status = new ListResult(reply.getJsonField("StatusInfo"));
				JSONArray list = reply.optJSONArray("MsgList");
				// A missing MsgList leaves an empty page.
				for (int i = 0; list != null && i < list.length(); i++)
					older.add(new MessageItem(list.optJSONObject(i)));
				// optInt gives 0 when PageCount is absent.
				count = reply.getJsonField("PageInfo").optInt("PageCount");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Posted on every path, so loading is always cleared on the handler's thread.
			handler.post(new PageShowTask(status, older, count));
		}
	}

	private final class PageShowTask implements Runnable {
		private ListResult status;
		private ArrayList older;
		private int count;

		PageShowTask(ListResult status, ArrayList older, int count) {
			this.status = status;
			this.older = older;
			this.count = count;
		}

		public void run() {
			loading = false;
			// On failure page is not advanced, so the next load asks for the same page again.
			if (status == null || !status.success) {
				showMessage(WeShopMessageHistroyListView.this, activity,
						status == null ? activity.getString(R.string.error_server) : status.message);
				return;
			}
			// Only the first page sets lastTime, from its last item.
			if (page == 0 && older.size() > 0)
				lastTime = ((MessageItem) older.get(older.size() - 1)).time;
			// Within a page, a message less than 20 minutes after the one before it is shown
			// without its time.
			long previous = 0;
			// Times are compared only between neighbours in this page, so the first item of every
			// page keeps its time; a time that fails to parse is kept and does not move previous.
			for (int i = 0; i < older.size(); i++) {
				MessageItem item = (MessageItem) older.get(i);
				try {
					long time = dateFormat.parse(item.time).getTime();
					if (i > 0 && MessageAppendTask.hidesTime(previous, time))
						item.time = "";
					// previous keeps the parsed time even when the text was blanked, so each item
					// is compared with its direct neighbour.
					previous = time;
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			page++;
			pageCount = count;
			// Inserted at index 0, before the pages already shown.
			messages.addAll(0, older);
			// The adapter is created on the first successful page and only refreshed after that.
			if (adapter == null) {
				adapter = new MessageAdapter(WeShopMessageHistroyListView.this, activity, messages);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			// After the first page, this jumps to the newest row; later, position older.size() is
			// the row that was on top before, e.g. with 20 rows added row 20 is the old first row,
			// so the view keeps its place.
			listView.setSelection(page == 1 ? messages.size() - 1 : older.size());
		}
	}
}
