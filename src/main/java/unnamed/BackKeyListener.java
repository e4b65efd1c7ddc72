/*
 * A callback that is given the code of a pressed key.
 */
package unnamed;

public interface BackKeyListener {
	void onKeyDown(int keyCode);
}
