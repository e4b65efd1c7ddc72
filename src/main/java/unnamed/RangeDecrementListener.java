/*
 * Lowers a MyRange number input by one per tap and moves the cursor to the end of the new text.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.component.MyRange;

public final class RangeDecrementListener implements android.view.View.OnClickListener {
	private MyRange range;
	
	public RangeDecrementListener(MyRange range) {
		this.range = range;
	}

	public final void onClick(View v) {
		try {
			// A value of 1 or less is left as it is, so taps never take the value below 1. Empty
			// or non-numeric text makes parseInt throw, and the catch resets it to 1.
			if (Integer.parseInt(MyRange.getInput(range).getText().toString()) > 1) {
				MyRange.getInput(range).setText((new StringBuilder()).append(Integer.parseInt(MyRange.getInput(range).getText().toString()) - 1).toString());
				MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
			}
			if (MyRange.getDecreaseListener(range) != null) {
				MyRange.getDecreaseListener(range);
				// only validates the current value; an invalid number is reset below
				Integer.parseInt(MyRange.getInput(range).getText().toString());
			}
		} catch(NumberFormatException e) {
			MyRange.getInput(range).setText("1");
			MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
		}
	}
}
