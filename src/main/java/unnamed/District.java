/*
 * Reads a district's id and name from JSON; a missing DistrictID gives 0, the all-districts id.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A district the nearby shops can be narrowed to; id 0 stands for all of them.
 */
public class District {
	public int id;
	public String name;

	public District(JSONObject json) {
		id = json.optInt("DistrictID");
		name = json.optString("Name");
	}
}
