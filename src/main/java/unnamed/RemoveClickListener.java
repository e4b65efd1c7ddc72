/*
 * Holds the adapter, the row's item and its position for RemoveItemRunnable, which reads them
 * through this listener. Each click starts a thread of its own.
 */
package unnamed;

import android.view.View;

/**
 * Deletes the row's comment on the server, off the UI thread.
 */
final class RemoveClickListener implements View.OnClickListener
{
	final FeedListAdapter adapter;
	final FeedItem item;
	final int position;

	RemoveClickListener(FeedListAdapter adapter, FeedItem item, int position)
	{
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View v)
	{
		new Thread(new RemoveItemRunnable(this)).start();
	}
}
