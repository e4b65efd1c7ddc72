/*
 * Callback with a single onDestroy method.
 */
package unnamed;

public interface MapDestroyListener {
	void onDestroy();
}
