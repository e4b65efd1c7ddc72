/*
 * Builds a form from a JSON reply: StatusInfo becomes the status, and the Fields and Buttons
 * arrays become ActionField and ActionItem lists in reply order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * A server form: its status, title, fields and buttons. displayType 0 is an editable form, any
 * other shows the fields' values.
 */
public class ActionResult implements Serializable {
	public ListResult status;
	public String title;
	public int displayType;
	public ArrayList fields = new ArrayList();
	public ArrayList buttons = new ArrayList();

	public ActionResult(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		title = reply.optString("Title", null);
		// optInt gives 0 when DisplayType is absent, so such a reply yields an editable form.
		displayType = reply.optInt("DisplayType");
		JSONArray array = reply.optJSONArray("Fields");
		// A missing array leaves its list empty instead of failing.
		for (int i = 0; array != null && i < array.length(); i++)
			fields.add(new ActionField(array.optJSONObject(i)));
		array = reply.optJSONArray("Buttons");
		for (int i = 0; array != null && i < array.length(); i++)
			buttons.add(new ActionItem(array.optJSONObject(i)));
	}
}
