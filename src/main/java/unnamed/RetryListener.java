/*
 * A single-method callback; implementers put the retry work in onRetry.
 */
package unnamed;

public interface RetryListener {
	void onRetry();
}
