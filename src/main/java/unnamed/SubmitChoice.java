/*
 * count comes from Count. selected stays null unless a Selected object is present; then only its
 * Amount and Value are copied onto a SubmitPriceInfo built from null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The coupons or bonuses an order may use and the one the server applied.
 */
public final class SubmitChoice {
	public int count;
	public SubmitPriceInfo selected;

	public SubmitChoice(JSONObject json) {
		count = json.optInt("Count");
		JSONObject chosen = json.optJSONObject("Selected");
		if (chosen != null) {
			selected = new SubmitPriceInfo(null);
			selected.amount = chosen.optString("Amount");
			selected.value = chosen.optString("Value");
		}
	}
}
