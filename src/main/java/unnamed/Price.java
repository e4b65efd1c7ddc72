/*
 * Built from a JSON object that may be null, in which case text and value are both empty and
 * toDisplayString returns the empty text.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * An amount the server worked out: its text as the server words it and its value in yuan.
 */
public final class Price implements Serializable {
	public String text;
	public String value;

	public Price(JSONObject json) {
		text = json == null ? "" : json.optString("Text");
		value = json == null ? "" : json.optString("Value");
	}

	public String getText() {
		return text;
	}

	/**
	 * The value in yuan with two decimals, e.g. "¥8.00"; the text when there is no value.
	 */
	public String toDisplayString() {
		if (value == null || value.equals(""))
			return text;
		// %.2f rounds, so the value "3.456" is shown as "¥3.46".
		return "¥" + String.format("%.2f", Double.parseDouble(value));
	}
}
