/*
 * Reads one form field from a JSON object with the opt methods, so missing keys never throw.
 * Missing strings become "", a missing Required becomes false, and Type falls back to "text". Each
 * entry of the Options array becomes a CatalogOption.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One field of a server form. type is text, number, textarea, select, checkbox, photo, file or
 * image; a select with a parent takes its options from the catalog of the parent's value.
 */
public class ActionField implements Serializable {
	public String name;
	public String label;
	public String type;
	public String value;
	public boolean required;
	public String catalogId;
	public String parentName;
	public String sourceId;
	public ArrayList options = new ArrayList();

	public ActionField(JSONObject json) {
		name = json.optString("Name");
		label = json.optString("Label");
		// Only Type has its own fallback; any other missing string field is "".
		type = json.optString("Type", "text");
		value = json.optString("Value");
		required = json.optBoolean("Required");
		catalogId = json.optString("CataLogID");
		parentName = json.optString("Parent");
		sourceId = json.optString("SourceID");
		JSONArray array = json.optJSONArray("Options");
		// Checking for null in the loop condition leaves options empty when the Options key is
		// absent.
		for (int i = 0; array != null && i < array.length(); i++)
			options.add(new CatalogOption(array.optJSONObject(i)));
	}
}
