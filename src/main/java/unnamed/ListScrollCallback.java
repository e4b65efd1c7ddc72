/*
 * Scroll callback that reports the visible range and the total row count.
 */
package unnamed;

/**
 * Told the first visible position, the number of visible rows and the row count as a list scrolls.
 */
public interface ListScrollCallback {
	void onScroll(int firstVisible, int visibleCount, int totalCount);
}
