/*
 * Parses the status and the option list of a catalog reply into CatalogOption objects, in the
 * server's order. When the reply has no "Options" array, the loop stops at once and the list stays
 * empty.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The options of one catalog, for the value chosen in the parent field.
 */
public class CatalogResponse {
	public ListResult status;
	public ArrayList options = new ArrayList();

	public CatalogResponse(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		JSONArray array = reply.optJSONArray("Options");
		for (int i = 0; array != null && i < array.length(); i++)
			options.add(new CatalogOption(array.optJSONObject(i)));
	}
}
