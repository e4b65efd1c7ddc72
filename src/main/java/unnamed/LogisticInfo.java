/*
 * Parses a logistics reply into its status, the carrier and waybill strings, the parcel's steps in
 * data, and one ActionItem per parcel in packages.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * An order's logistics: the carrier and waybill of the parcel asked for, its steps, and one
 * action per parcel of the order to ask for that parcel's.
 */
public final class LogisticInfo implements Serializable {
	public ListResult status;
	public String company;
	public String number;
	public LogisticData data = new LogisticData();
	public ArrayList packages = new ArrayList();

	/**
	 * Steps keep the order of the reply; a missing Records or Packages array leaves its list
	 * empty, and a missing Company or Number reads as "".
	 */
	public LogisticInfo(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		company = reply.optString("Company");
		number = reply.optString("Number");
		JSONArray list = reply.optJSONArray("Records");
		for (int i = 0; list != null && i < list.length(); i++)
			data.records.add(new LogisticEntry(list.optJSONObject(i)));
		JSONArray parcels = reply.optJSONArray("Packages");
		for (int i = 0; parcels != null && i < parcels.length(); i++)
			packages.add(new ActionItem(parcels.optJSONObject(i)));
	}
}
