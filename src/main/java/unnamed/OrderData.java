/*
 * Holds one page of orders together with its status and page count; OrderListResult fills it.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the user's orders, each an OrderGroup, and how many pages there are.
 */
public class OrderData implements Serializable {
	public ListResult status;
	public ArrayList orders = new ArrayList();
	public int pageCount;
}
