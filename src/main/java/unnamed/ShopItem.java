/*
 * Parses one entry. The optional ActionItem and Photo objects fall back to empty JSON objects, so
 * their parsers always get an object. Each element of the optional ActionItems array becomes an
 * ActionItem.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An entry of a list or picture grid and the action it opens.
 */
public class ShopItem {
	public String title;
	public String imageUrl;
	public ActionItem actionItem;
	/**
	 * Created with the object, so the constructor can set its photo.
	 */
	public InnerItem innerItem = new InnerItem();
	public ArrayList actionItems = new ArrayList();

	public ShopItem(JSONObject json) {
		title = json.optString("Title");
		imageUrl = json.optString("ImageUrl");
		actionItem = new ActionItem(json.optJSONObject("ActionItem") == null ? new JSONObject() : json.optJSONObject("ActionItem"));
		innerItem.photo = new PhotoInfo(json.optJSONObject("Photo") == null ? new JSONObject() : json.optJSONObject("Photo"));
		JSONArray array = json.optJSONArray("ActionItems");
		for (int i = 0; array != null && i < array.length(); i++)
			actionItems.add(new ActionItem(array.optJSONObject(i)));
	}
}
