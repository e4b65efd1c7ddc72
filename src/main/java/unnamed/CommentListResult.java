/*
 * Parses one page of a comment reply: its status, the current page and page count from "PageInfo",
 * and the "Comments" array as Comment objects. A missing array leaves the list empty; page numbers
 * come from optInt, so a missing key reads as 0.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * One page of comments and where it stands among all pages.
 */
public final class CommentListResult {
	public ListResult status;
	public Page page = new Page();
	public ArrayList comments = new ArrayList();

	public CommentListResult(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		page.currentPage = reply.getJsonField("PageInfo").optInt("CurrentPage");
		page.pageCount = reply.getJsonField("PageInfo").optInt("PageCount");
		JSONArray array = reply.optJSONArray("Comments");
		for (int i = 0; array != null && i < array.length(); i++)
			comments.add(new Comment(array.optJSONObject(i)));
	}

	public static final class Page {
		public int currentPage;
		public int pageCount;
	}
}
