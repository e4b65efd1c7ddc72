/*
 * Parses a person detail reply into its status and layout template; PageInfo describes the request
 * that loads such a page.
 */
package unnamed;

/**
 * A person detail page: its status and the HTML template of its layout.
 */
public final class PersonDetail {
	public final ListResult result;
	public final Layout layout = new Layout();

	PersonDetail(JsonReply reply) {
		result = new ListResult(reply.getJsonField("StatusInfo"));
		// A missing Layout gives an empty template instead of an exception.
		layout.template = reply.getJsonField("Layout").optString("Template");
	}

	public static final class Layout {
		public String template;
	}

	/**
	 * Where a person detail page is loaded from: the request path, the item and the extra query
	 * parameters; the title comes with the reply.
	 */
	public static final class PageInfo {
		/**
		 * Defaults are this path, item 0, and no extra parameters or title until they are set.
		 */
		public String requestUrl = "/weshop/user/WsPersonDetail";
		public int itemId;
		public String params = "";
		public String title = "";
	}
}
