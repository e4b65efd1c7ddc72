/*
 * Parses a nearby-shops reply: StatusInfo, an optional PageInfo, and the Shops and Districts
 * arrays as Shop and District lists in reply order.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * One page of nearby shops, its paging, and the districts to choose from.
 */
public class AroundShopsResult {
	public ListResult status;
	public Page page;
	public ArrayList shops = new ArrayList();
	public ArrayList districts = new ArrayList();

	public AroundShopsResult(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		// page stays null when PageInfo is absent, so it must be checked before its counts are
		// read.
		if (reply.has("PageInfo"))
			page = new Page(reply.getJsonField("PageInfo"));
		JSONArray array = reply.optJSONArray("Shops");
		// A missing array leaves its list empty.
		for (int i = 0; array != null && i < array.length(); i++)
			shops.add(new Shop(array.optJSONObject(i)));
		array = reply.optJSONArray("Districts");
		for (int i = 0; array != null && i < array.length(); i++)
			districts.add(new District(array.optJSONObject(i)));
	}

	public static final class Page {
		public int currentPage;
		public int pageCount;

		/**
		 * Paging fields that are absent read as 0.
		 */
		Page(JsonReply info) {
			currentPage = info.optInt("CurrentPage");
			pageCount = info.optInt("PageCount");
		}
	}
}
