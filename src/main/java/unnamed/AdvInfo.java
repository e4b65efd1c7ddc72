/*
 * Holds an ad's type, its icon URL (empty by default) and its items.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The advertisement shown over a web page.
 */
public class AdvInfo implements Serializable {
	public int type;
	public String iconUrl = "";
	public ArrayList items = new ArrayList();
}
