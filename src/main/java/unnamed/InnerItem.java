/*
 * Serializable holder for the PhotoInfo handed from the starting page to the screen that page
 * opens.
 */
package unnamed;

import java.io.Serializable;

/**
 * The entry of a page that an action was started from, handed on to the screen it opens.
 */
public class InnerItem implements Serializable {
	public PhotoInfo photo;
}
