/*
 * Lays out a growing text field beside a send button. The static accessors expose the field, the
 * keyboard manager and the send listener to code such as the button's click helper, which is
 * constructed with this view. The keyboard manager is fetched once, from the construction context.
 * sendListener stays null until setSendListener is called. onSend takes no arguments, so the
 * receiver reads the text with getMessage and can clear it with setMessage.
 */
package cn.ralrotra.client3784638.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ralrotra.client3784638.R;
import unnamed.SendMessageClickListener;

/**
 * Message input bar: a text field and a send button that hands the message to the send listener
 * and closes the soft keyboard.
 */
public class MySendMessage extends LinearLayout {
	private EditText input;
	private InputMethodManager inputMethodManager;
	private OnSendListener sendListener;

	public interface OnSendListener {
		void onSend();
	}

	public MySendMessage(Context context) {
		super(context);
		init(context);
	}

	public MySendMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		input = new EditText(context);
		// Zero width with weight 1 lets the field take all the width the button leaves.
		addView(input, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		Button send = new Button(context);
		send.setText(R.string.send_message_button);
		send.setOnClickListener(new SendMessageClickListener(this));
		addView(send, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public String getMessage() {
		return input.getText().toString();
	}

	public void setMessage(String message) {
		input.setText(message);
	}

	public void setSendListener(OnSendListener sendListener) {
		this.sendListener = sendListener;
	}

	public static OnSendListener getSendListener(MySendMessage view) {
		return view.sendListener;
	}

	public static InputMethodManager getInputMethodManager(MySendMessage view) {
		return view.inputMethodManager;
	}

	public static EditText getInputView(MySendMessage view) {
		return view.input;
	}
}
