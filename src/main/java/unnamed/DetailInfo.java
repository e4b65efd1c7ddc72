/*
 * Builds a goods detail from the reply's "GoodsInfo" object: plain texts, the reload flag under
 * "Options", and four arrays turned into picture strings, Sku, UserThumb and FeedItem lists. Each
 * array may be missing and then leaves its list empty. Every nested type is Serializable so the
 * whole detail can travel in an Intent, as ContentLoadTask sends it.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A goods detail page: its pictures, texts, options, buyers and latest comments.
 */
public final class DetailInfo implements Serializable {
	public ListResult status;
	public String name;
	public String price;
	public String description;
	public String specs;
	public Album album = new Album();
	public Options options = new Options();
	/**
	 * Replaced in the constructor by optString, so it is never null after parsing.
	 */
	public String loadParam = "";
	public ArrayList skus = new ArrayList();
	public ArrayList buyers = new ArrayList();
	public ArrayList comments = new ArrayList();
	public ActionItem commentAction;

	public DetailInfo(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		JsonReply info = reply.getJsonField("GoodsInfo");
		name = info.optString("Name");
		price = info.optString("Price");
		description = info.optString("Description");
		specs = info.optString("Specs");
		loadParam = info.optString("LoadParam");
		// The nested "Options" object's "Reload" value; optBoolean gives false when it is missing.
		options.loadEnabled = info.getJsonField("Options").optBoolean("Reload");
		JSONArray array = info.optJSONArray("Pictures");
		for (int i = 0; array != null && i < array.length(); i++)
			album.pictureUrls.add(array.optString(i));
		array = info.optJSONArray("Skus");
		for (int i = 0; array != null && i < array.length(); i++)
			skus.add(new Sku(array.optJSONObject(i)));
		array = info.optJSONArray("Buyers");
		for (int i = 0; array != null && i < array.length(); i++)
			buyers.add(new UserThumb(array.optJSONObject(i)));
		array = info.optJSONArray("Comments");
		// The latest comments are parsed as FeedItem, not as the Comment type used by the comment
		// list.
		for (int i = 0; array != null && i < array.length(); i++)
			comments.add(new FeedItem(array.optJSONObject(i)));
		JSONObject action = info.optJSONObject("CommentAction");
		// Left null when the goods info has no "CommentAction".
		if (action != null)
			commentAction = new ActionItem(action);
	}

	public static final class Album implements Serializable {
		public ArrayList pictureUrls = new ArrayList();
	}

	public static final class Options implements Serializable {
		public boolean loadEnabled;
	}

	public static final class Sku implements Serializable {
		public long id;
		public String name;
		public String price;

		/**
		 * Missing keys give 0 for the id and empty strings for the texts.
		 */
		Sku(JSONObject json) {
			id = json.optLong("SkuID");
			name = json.optString("Name");
			price = json.optString("Price");
		}
	}
}
