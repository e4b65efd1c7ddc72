/*
 * Turns one upload reply into a ListResult status read from StatusInfo and a list with one
 * PictureInfo per entry of the Pictures array.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The outcome of one picture upload: the pictures the server stored for it.
 */
public final class UploadedPic {
	public ListResult status;
	public ArrayList pictures = new ArrayList();

	public UploadedPic(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		JSONArray array = reply.optJSONArray("Pictures");
		// A missing Pictures array leaves the list empty instead of failing. An entry that is not
		// an object reaches PictureInfo as null, because optJSONObject returns null for it.
		for (int i = 0; array != null && i < array.length(); i++)
			pictures.add(new PictureInfo(array.optJSONObject(i)));
	}
}
