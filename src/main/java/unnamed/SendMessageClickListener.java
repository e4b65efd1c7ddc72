/*
 * On tap, calls the MySendMessage send listener and then hides the soft keyboard for its input
 * view. With no listener set, the tap does nothing and the keyboard stays open.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.component.MySendMessage;

public final class SendMessageClickListener implements View.OnClickListener {
	private MySendMessage sender;
	
	public SendMessageClickListener(MySendMessage sender) {
		this.sender = sender;
	}

	public final void onClick(View v) {
		if (MySendMessage.getSendListener(sender) != null) {
			MySendMessage.getSendListener(sender).onSend();
			MySendMessage.getInputMethodManager(sender).hideSoftInputFromWindow(MySendMessage.getInputView(sender).getWindowToken(), 0);
		}
	}
}
