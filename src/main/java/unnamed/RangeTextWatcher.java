/*
 * Keeps a MyRange input at most five characters long and no larger than the range's maximum, and
 * passes each value that parses to the change listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3784638.component.MyRange;

public final class RangeTextWatcher implements TextWatcher {
	private MyRange range;
	
	public RangeTextWatcher(MyRange range) {
		this.range = range;
	}

	public final void afterTextChanged(Editable s) {
		try {
			if (MyRange.getChangeListener(range) != null)
				MyRange.getChangeListener(range).onValueChanged(Integer.parseInt(MyRange.getInput(range).getText().toString()));
			
		} catch(NumberFormatException e) {}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each setText here re-enters this watcher. For example, typing 123456 is cut to 12345,
		// then replaced by 100 when the maximum is 100.
		if (s.length() > 5)
			MyRange.getInput(range).setText(s.subSequence(0, 5));
		if (s.length() != 0)
			if (Integer.parseInt(s.toString()) > MyRange.getMaxValue(range))
				MyRange.getInput(range).setText((new StringBuilder()).append(MyRange.getMaxValue(range)).toString());
		MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
	}
}
