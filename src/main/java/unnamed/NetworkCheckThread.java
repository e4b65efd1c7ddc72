/*
 * Background thread that asks the server for messages newer than the last seen id. It reads lastid
 * from preferences and loads the login string into UrlConfig before building the request. It then
 * broadcasts one intent per message and saves the highest id once the loop ends.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.ralrotra.client3784638.CheckAlarmReceiver;
import cn.ralrotra.client3784638.R;

/**
 * Asks the server for the messages newer than the last one seen and broadcasts each as the push
 * action, which BootReceiver turns into a notification.
 */
public final class NetworkCheckThread extends Thread {
	private CheckAlarmReceiver receiver;
	private Context context;

	public NetworkCheckThread(CheckAlarmReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public final void run() {
		SharedPreferences prefs = context.getSharedPreferences("cn.ralrotra.client3784638_preferences",
				Context.MODE_PRIVATE);
		long lastId = prefs.getLong("lastid", 0);
		try {
			UrlConfig.loginString = context.getSharedPreferences("login", Context.MODE_PRIVATE)
					.getString("loginstr", "");
			JsonReply reply = HttpClient.request(context, UrlConfig.getServerUrl(context, "")
					+ "/weshop/user/WsMsgNew." + UrlConfig.pageExtension + "?LastID=" + lastId
					+ UrlConfig.getCommonParams(context), 0, false, false);
			JSONArray messages = reply.optJSONArray("Messages");
			for (int i = 0; messages != null && i < messages.length(); i++) {
				JSONObject message = messages.getJSONObject(i);
				Intent intent = new Intent("android.cn.zhui.push" + context.getString(R.string.push_action_id));
				intent.putExtra("SCID", message.optInt("SCID"));
				intent.putExtra("SoftID", message.optInt("SoftID"));
				intent.putExtra("NewLastID", message.optLong("NewLastID"));
				intent.putExtra("NewContent", message.optString("NewContent"));
				intent.putExtra("ZhuiType", message.optInt("ZhuiType"));
				intent.putExtra("ZhuiID", message.optInt("ZhuiID"));
				context.sendBroadcast(intent);
				// Math.max keeps the highest id even when messages come out of order: with lastid
				// 100 and NewLastID values 105 then 103, 105 is stored.
				lastId = Math.max(lastId, message.optLong("NewLastID"));
			}
			// The id is saved only after the whole loop; an exception part-way through, such as an
			// entry in Messages that is not an object, skips the save, so the next run asks from
			// the old id again.
			prefs.edit().putLong("lastid", lastId).commit();
		} catch (Exception e) {
			ApiClient.log("CheckNewService", "check failed:" + e);
		}
	}
}
