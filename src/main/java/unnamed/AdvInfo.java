package unnamed;

import java.io.Serializable;

/**
 * The advertisement shown over a web page.
 */
public class AdvInfo implements Serializable {
	public int type;
}
