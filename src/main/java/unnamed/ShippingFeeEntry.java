/*
 * Pairs the Index number with the ShippingFeeData read from the Data object.
 */
package unnamed;

import org.json.JSONObject;

public final class ShippingFeeEntry {
	public int index;
	public ShippingFeeData data;

	public ShippingFeeEntry(JSONObject json) {
		index = json.optInt("Index");
		data = new ShippingFeeData(json.optJSONObject("Data"));
	}
}
