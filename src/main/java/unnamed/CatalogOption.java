/*
 * One option parsed from JSON; org.json's optString gives an empty string for a missing key, so
 * value and label are never null.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One choice of a dropdown or checkbox field: the value sent and the label shown.
 */
public class CatalogOption implements Serializable {
	public String value;
	public String label;

	public CatalogOption(JSONObject json) {
		value = json.optString("Value");
		label = json.optString("Label");
	}
}
