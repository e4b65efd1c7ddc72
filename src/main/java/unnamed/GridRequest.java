/*
 * Request holder for a list or grid page; photoId keeps its default of 0 unless set.
 */
package unnamed;

/**
 * What a list or grid page asks the server for: the action's list, or the photos under photoId.
 */
public class GridRequest {
	public ActionItem item;
	public int photoId;

	public GridRequest(ActionItem item) {
		this.item = item;
	}
}
