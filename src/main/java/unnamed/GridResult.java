/*
 * Reads one list or grid page from a reply: the status, the page count and up to three lists. Each
 * list is filled only from its own array, so a reply carrying only Photos leaves actionItems and
 * shopItems empty.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * One page of a list or grid: shop items or photos, the page's actions and the page count.
 */
public class GridResult {
	public ListResult status;
	public ArrayList actionItems = new ArrayList();
	public ArrayList shopItems = new ArrayList();
	public ArrayList photoItems = new ArrayList();
	public int pageCount;

	public GridResult(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		// The page count comes from the PageInfo block, not from the lists' sizes.
		pageCount = reply.getJsonField("PageInfo").optInt("PageCount");
		// Every array is optional; a missing one just leaves its list empty.
		JSONArray array = reply.optJSONArray("ActionItems");
		for (int i = 0; array != null && i < array.length(); i++)
			actionItems.add(new ActionItem(array.optJSONObject(i)));
		array = reply.optJSONArray("ShopItems");
		for (int i = 0; array != null && i < array.length(); i++)
			shopItems.add(new ShopItem(array.optJSONObject(i)));
		array = reply.optJSONArray("Photos");
		for (int i = 0; array != null && i < array.length(); i++)
			photoItems.add(new PhotoItem(array.optJSONObject(i)));
	}
}
