/*
 * Raises a MyRange number input by one per tap, up to the smaller of 99999 and the range's
 * maximum. Empty or non-numeric text is reset to 1 by the catch.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.component.MyRange;

public final class RangeIncrementListener implements View.OnClickListener {
	private MyRange range;
	
	public RangeIncrementListener(MyRange range) {
		this.range = range;
	}

	public final void onClick(View v) {
		try {
			// 99999 matches the five-character cap that RangeTextWatcher puts on the input; with a
			// maximum of 10, a value of 10 stays 10.
			if (Integer.parseInt(MyRange.getInput(range).getText().toString()) < 99999 && Integer.parseInt(MyRange.getInput(range).getText().toString()) < MyRange.getMaxValue(range))
				MyRange.getInput(range).setText((new StringBuilder()).append(Integer.parseInt(MyRange.getInput(range).getText().toString()) + 1).toString());
			MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
			if (MyRange.getIncreaseListener(range) != null) {
				MyRange.getIncreaseListener(range);
				// only validates the current value; an invalid number is reset below
				Integer.parseInt(MyRange.getInput(range).getText().toString());
			}
			
		} catch(NumberFormatException e) {
			MyRange.getInput(range).setText("1");
			MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
		}
	}
}
