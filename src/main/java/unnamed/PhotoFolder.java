/*
 * Groups the picture paths of one album with the list of pictures picked from it.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The pictures of one album of the phone, by file path, and which of them are picked.
 */
public final class PhotoFolder {
	public String name;
	public ArrayList photoIds = new ArrayList();
	public ArrayList checked = new ArrayList();

	public PhotoFolder(String name) {
		this.name = name;
	}
}
