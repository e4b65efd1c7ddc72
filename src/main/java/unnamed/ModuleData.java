/*
 * Parses a module reply; ModuleRenderer turns its actionItems into buttons.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * A module page: HTML to show, or else a background and a list of actions.
 */
public class ModuleData {
	public ListResult result;
	public String title;
	public String html;
	public int backgroundColor;
	public String backgroundImage;
	public ArrayList actionItems = new ArrayList();

	public ModuleData(JsonReply reply) {
		result = new ListResult(reply.getJsonField("StatusInfo"));
		title = reply.optString("Title");
		html = reply.optString("Html");
		String color = reply.optString("BackgroundColor");
		// An empty or missing BackgroundColor gives 0, which is fully transparent; any other value
		// must be in a form Color.parseColor accepts, such as "#RRGGBB" or "red", or parseColor
		// throws IllegalArgumentException.
		backgroundColor = color.equals("") ? 0 : Color.parseColor(color);
		backgroundImage = reply.optString("BackgroundImage");
		JSONArray array = reply.optJSONArray("ActionItems");
		// A missing ActionItems array leaves the list empty.
		for (int i = 0; array != null && i < array.length(); i++)
			actionItems.add(new ActionItem(array.optJSONObject(i)));
	}
}
