/*
 * The submit button's work is passed on to a new thread, so the caller's thread never waits on the
 * order request.
 */
package unnamed;

/**
 * Posted by the submit button; sends the order from a thread of its own.
 */
final class CartSubmitRunnable implements Runnable {
	/**
	 * Reached by OrderSubmitRunnable through this runnable, which it receives in place of the
	 * listener.
	 */
	final SubmitOrderClickListener listener;

	CartSubmitRunnable(SubmitOrderClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		new Thread(new OrderSubmitRunnable(this)).start();
	}
}
