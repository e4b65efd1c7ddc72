/*
 * Ordered list of LogisticEntry steps for one parcel.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The steps of one parcel, the latest first.
 */
public final class LogisticData implements Serializable {
	public ArrayList records = new ArrayList();
}
