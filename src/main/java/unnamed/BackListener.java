/*
 * A callback with no arguments, for a back event.
 */
package unnamed;

public interface BackListener {
	void onBack();
}
