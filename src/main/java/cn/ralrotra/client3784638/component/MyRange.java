/*
 * Builds its minus button, number field and plus button in code. The click and text-change helpers
 * are constructed with this view, and the static accessors expose the field, the max value and the
 * three OnValueChangeListener slots to them.
 */
package cn.ralrotra.client3784638.component;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.RangeDecrementListener;
import unnamed.RangeIncrementListener;
import unnamed.RangeTextWatcher;

/**
 * Quantity input: a number field between a minus and a plus button, starting at 1 and kept at or
 * below the max value.
 */
public class MyRange extends LinearLayout {
	private EditText input;
	/**
	 * Upper limit for the quantity, 99999 unless changed.
	 */
	private int maxValue = 99999;
	private OnValueChangeListener increaseListener;
	private OnValueChangeListener decreaseListener;
	private OnValueChangeListener changeListener;

	public interface OnValueChangeListener {
		void onValueChanged(int value);
	}

	public MyRange(Context context) {
		super(context);
		init(context);
	}

	public MyRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		Button minus = new Button(context);
		minus.setText("-");
		minus.setOnClickListener(new RangeDecrementListener(this));
		addView(minus, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Only digits pass the filter, so no minus sign or decimal point can be typed, though the
		// field can still be emptied.
		input.setFilters(new InputFilter[] { DigitsKeyListener.getInstance("0123456789") });
		input.setGravity(Gravity.CENTER);
		input.setSingleLine(true);
		// Set before the watcher is added, so the starting value notifies no listener.
		input.setText("1");
		input.addTextChangedListener(new RangeTextWatcher(this));
		addView(input, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		Button plus = new Button(context);
		plus.setText("+");
		plus.setOnClickListener(new RangeIncrementListener(this));
		addView(plus, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * The quantity shown; an empty field counts as 1.
	 */
	public int getValue() {
		try {
			// Digits beyond the int range also fail to parse. For example, "9999999999" throws and
			// returns 1, just as an empty field does.
			return Integer.parseInt(input.getText().toString());
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	public static EditText getInput(MyRange range) {
		return range.input;
	}

	public static int getMaxValue(MyRange range) {
		return range.maxValue;
	}

	public static OnValueChangeListener getIncreaseListener(MyRange range) {
		return range.increaseListener;
	}

	public static OnValueChangeListener getDecreaseListener(MyRange range) {
		return range.decreaseListener;
	}

	public static OnValueChangeListener getChangeListener(MyRange range) {
		return range.changeListener;
	}
}
