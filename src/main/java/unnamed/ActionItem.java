/*
 * Serializable, so whole items travel between screens as the "ActionItem" intent extra. The
 * no-argument constructor is for items built in code, such as the receiver form entry. The JSON
 * constructor reads only some fields: url, submitByApi, uiControl, extraParams, needsConfirm,
 * submitted and selected keep their defaults. AdItems are parsed recursively into more
 * ActionItems.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One action the server offers: its type picks the screen, its parameters go with the request.
 */
public class ActionItem implements Serializable {
	public int actionType;
	public String actionParam = "";
	public int zid;
	public int actionId;
	public String sourceId = "";
	public String title = "";
	/**
	 * Defaults to true both here and when KeepInHistory is absent from the JSON.
	 */
	public boolean keepInHistory = true;
	public boolean selected;
	public int cacheTime;
	public String host = "";
	public String url = "";
	public boolean submitByApi;
	public int uiControl;
	public String extraParams = "";
	public String payTypeList = "";
	public boolean needsConfirm;
	public boolean submitted;
	public String adIcon = "";
	public ArrayList adItems = new ArrayList();

	public ActionItem() {
	}

	public ActionItem(JSONObject json) {
		actionType = json.optInt("ActionType");
		actionParam = json.optString("ActionParam");
		zid = json.optInt("ZID");
		actionId = json.optInt("ActionID");
		sourceId = json.optString("SourceID");
		title = json.optString("Title");
		keepInHistory = json.optBoolean("KeepInHistory", true);
		cacheTime = json.optInt("CacheTime");
		host = json.optString("Host");
		payTypeList = json.optString("PayTypeList");
		adIcon = json.optString("AdIcon");
		JSONArray ads = json.optJSONArray("AdItems");
		// Each ad entry goes through this same constructor, so it may carry its own AdItems.
		for (int i = 0; ads != null && i < ads.length(); i++)
			adItems.add(new ActionItem(ads.optJSONObject(i)));
	}
}
