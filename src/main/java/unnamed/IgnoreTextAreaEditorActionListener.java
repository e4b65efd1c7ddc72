package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client3784638.view.ActionView;

/**
 * Editor action listener for text areas that never consumes the action; the ActionView argument is
 * not kept.
 */
public final class IgnoreTextAreaEditorActionListener implements TextView.OnEditorActionListener {
	public IgnoreTextAreaEditorActionListener(ActionView view) {}

	/**
	 * Returning false leaves the editor action to the default handling.
	 */
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}
}
