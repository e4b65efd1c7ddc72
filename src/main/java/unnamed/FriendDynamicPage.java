/*
 * Reads one page of the friend feed: the status block, the paging numbers from PageInfo and an
 * entry per DynamicList element.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * A page of the friend feed with its position: the page shown, the one to ask for next and how
 * many there are.
 */
public final class FriendDynamicPage implements Serializable {
	public ListResult status;
	public Paging paging = new Paging();
	public ArrayList items = new ArrayList();

	/**
	 * For example, CurrentPage 2, NextPage 3 and PageCount 5 mean three more pages remain after
	 * this one.
	 */
	public static final class Paging implements Serializable {
		public int pageIndex;
		public int nextPage;
		public int pageCount;
	}

	public FriendDynamicPage(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		JsonReply info = reply.getJsonField("PageInfo");
		paging.pageIndex = info.optInt("CurrentPage");
		paging.nextPage = info.optInt("NextPage");
		paging.pageCount = info.optInt("PageCount");
		JSONArray array = reply.optJSONArray("DynamicList");
		// Each element is read with optJSONObject and passed to FriendDynamicItem; a missing
		// DynamicList leaves the page empty.
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new FriendDynamicItem(array.optJSONObject(i)));
	}
}
