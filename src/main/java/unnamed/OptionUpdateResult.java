/*
 * Parses the update-check reply; missing fields read as "", and a missing StatusInfo gives an
 * empty status.
 */
package unnamed;

/**
 * The reply of the update check: its StatusInfo, and the latest version with its notes and download
 * address.
 */
public final class OptionUpdateResult {
	public ListResult status;
	public String version;
	public String notes;
	public String updateUrl;

	public OptionUpdateResult(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		version = reply.optString("Version");
		notes = reply.optString("Notes");
		updateUrl = reply.optString("UpdateUrl");
	}
}
