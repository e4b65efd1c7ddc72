/*
 * Moves the selection one step through a posted runnable, so the change runs on the gallery's UI
 * thread whatever thread calls it.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Gallery that can be moved one picture on or back from any thread; past either end it stays.
 */
public final class DetailGallery extends Gallery {
	public DetailGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void scrollNext() {
		post(new MoveRunnable(this, 1));
	}

	public final void scrollPrevious() {
		post(new MoveRunnable(this, -1));
	}

	private static final class MoveRunnable implements Runnable {
		private DetailGallery gallery;
		private int step;

		MoveRunnable(DetailGallery gallery, int step) {
			this.gallery = gallery;
			this.step = step;
		}

		/**
		 * With 5 pictures and item 4 selected, a step of +1 gives 5, which is not below
		 * getCount(), so the selection stays put; item 0 with -1 gives -1, which also stays.
		 */
		public final void run() {
			int position = gallery.getSelectedItemPosition() + step;
			if (position >= 0 && position < gallery.getCount())
				gallery.setSelection(position);
		}
	}
}
